/*
 * Handles a dialog's result for the bank-account management screen: confirming starts the
 * resident-address verification screen with flag true, while cancelling does nothing, and any
 * strings passed in are ignored.
 */
package com.dorsadex.exchange.module.assets.activity;

import com.dorsadex.exchange.module.global.dialog.BaseDialogFragment;
import com.dorsadex.exchange.module.kyc.activity.VerifyResidentAddressActivity;

class BankAccManageDialogListener implements BaseDialogFragment.DialogFragmentResultListener {

    final BankAccManageActivity activity;

    BankAccManageDialogListener(BankAccManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm(String... strings) {
        VerifyResidentAddressActivity.start(activity, true);
    }

    @Override
    public void cancel(String... strings) {

    }
}
