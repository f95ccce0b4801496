/*
 * Handles the dialog result. On confirm it sends the activity's current accountType through
 * MobileApi's setMemberType call and passes the response to a KYCSubmitCallback. Cancel does
 * nothing.
 */
package com.dorsadex.exchange.module.kyc.activity;

import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.global.dialog.BaseDialogFragment;

class KYCDialogResultListener implements BaseDialogFragment.DialogFragmentResultListener {
    final KYCActivity activity;

    KYCDialogResultListener(KYCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm(String... param) {
        MobileApi.instance.setMemberType(activity.accountType).enqueue(new KYCSubmitCallback(this));
    }

    @Override
    public void cancel(String... param) {

    }
}
