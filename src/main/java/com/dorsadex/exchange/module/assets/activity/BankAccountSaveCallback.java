/*
 * Handles the server reply to a bank account request from the management screen. On success the
 * progress dialog closes, the account is removed from the locally cached "usd" list and the
 * accounts are reloaded. On error the dialog closes and a toast is shown.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.text.TextUtils;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.asset.BankAccountManager;
import com.dorsadex.exchange.module.bean.BankAccount;

class BankAccountSaveCallback implements ResponseCallback<String> {

    final BankAccManageActivity activity;
    final BankAccount account;

    BankAccountSaveCallback(BankAccManageActivity activity, BankAccount account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onSuccess(String s) {
        activity.dismissDialog();
        // The cache entry is removed before loadAccounts is called, so the reload follows the
        // local removal.
        BankAccountManager.getInstance().removeAccount("usd", account);
        activity.loadAccounts();
    }

    @Override
    public void onError(ReqError e) {
        activity.dismissDialog();
        // The server message is preferred; a null or empty message falls back to the generic
        // ajax_error string.
        if(!TextUtils.isEmpty(e.getMessage())){
            ToastUtils.show(e.getMessage());
        }else {
            ToastUtils.show(R.string.ajax_error);
        }
    }
}
