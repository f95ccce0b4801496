/*
 * On confirm, opens VerifyResidentAddressActivity from MyAssetsActivity with true as its flag,
 * whatever extras the dialog passes. Cancel does nothing, so dismissing the dialog starts no
 * screen.
 */
package com.dorsadex.exchange.module.assets.activity;

import com.dorsadex.exchange.module.global.dialog.BaseDialogFragment;
import com.dorsadex.exchange.module.kyc.activity.VerifyResidentAddressActivity;

class MyAssetsResidentAddressDialogListener implements BaseDialogFragment.DialogFragmentResultListener {

    final MyAssetsActivity activity;

    MyAssetsResidentAddressDialogListener(MyAssetsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm(String... extras) {
        VerifyResidentAddressActivity.start(activity, true);
    }

    @Override
    public void cancel(String... extras) {

    }
}
