/*
 * Handles the result of a dialog shown on AssetDetailActivity. Confirming starts
 * VerifyResidentAddressActivity from that activity with the flag true. Cancelling does nothing and
 * leaves the user on the asset screen.
 */
package com.dorsadex.exchange.module.assets.activity;

import com.dorsadex.exchange.module.global.dialog.BaseDialogFragment;
import com.dorsadex.exchange.module.kyc.activity.VerifyResidentAddressActivity;

class VerifyAddressDialogListener implements BaseDialogFragment.DialogFragmentResultListener {

    final AssetDetailActivity activity;

    VerifyAddressDialogListener(AssetDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm(String... params) {
        VerifyResidentAddressActivity.start(activity, true);
    }

    @Override
    public void cancel(String... params) {
    }
}
