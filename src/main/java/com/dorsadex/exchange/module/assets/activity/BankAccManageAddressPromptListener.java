/*
 * Prompt listener for the bank account management screen. Confirming starts the resident address
 * verification screen with true as its second argument, and cancelling leaves the user where they
 * are.
 */
package com.dorsadex.exchange.module.assets.activity;

import com.dorsadex.exchange.module.global.dialog.BaseDialogFragment;
import com.dorsadex.exchange.module.kyc.activity.VerifyResidentAddressActivity;

class BankAccManageAddressPromptListener implements BaseDialogFragment.DialogFragmentResultListener {

    /**
     * Context from which the verification screen is started on confirm.
     */
    final BankAccManageActivity activity;

    BankAccManageAddressPromptListener(BankAccManageActivity activity) {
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
