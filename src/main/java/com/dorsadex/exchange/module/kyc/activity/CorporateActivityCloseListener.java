/*
 * Click listener that closes its KYCCorporateActivity by calling finish on every click of the view
 * it is attached to.
 */
package com.dorsadex.exchange.module.kyc.activity;

import android.view.View;

class CorporateActivityCloseListener implements View.OnClickListener {
    final KYCCorporateActivity target;

    CorporateActivityCloseListener(KYCCorporateActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.finish();
    }
}
