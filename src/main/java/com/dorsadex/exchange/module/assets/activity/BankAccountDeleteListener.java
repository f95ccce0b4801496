/*
 * Dialog result listener that asks the management screen to delete one bank account when the user
 * confirms. Cancelling leaves the account as it is.
 */
package com.dorsadex.exchange.module.assets.activity;

import com.dorsadex.exchange.module.bean.BankAccount;
import com.dorsadex.exchange.module.global.dialog.BaseDialogFragment;

class BankAccountDeleteListener implements BaseDialogFragment.DialogFragmentResultListener {

    final BankAccManageActivity activity;
    /**
     * Account captured when the dialog was built; confirm hands this same object to deleteAccount.
     */
    final BankAccount account;

    BankAccountDeleteListener(BankAccManageActivity activity, BankAccount account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void confirm(String... params) {
        activity.deleteAccount(account);
    }

    @Override
    public void cancel(String... params) {

    }
}
