/*
 * Dialog result listener for the withdraw screen. Confirming opens the resident address
 * verification screen with true as its second argument, and cancelling does nothing.
 */
package com.dorsadex.exchange.module.assets.activity;

import com.dorsadex.exchange.module.global.dialog.BaseDialogFragment;
import com.dorsadex.exchange.module.kyc.activity.VerifyResidentAddressActivity;

class WithdrawAddressDialogListener implements BaseDialogFragment.DialogFragmentResultListener {

    /**
     * Context from which confirm starts the verification screen.
     */
    final WithdrawActivity activity;

    WithdrawAddressDialogListener(WithdrawActivity activity) {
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
