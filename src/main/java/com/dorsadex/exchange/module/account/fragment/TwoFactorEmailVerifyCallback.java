/*
 * Reports the outcome of an email code check: the progress dialog closes either way, and only
 * success logs analytics trigger 4405 and tells the fragment's listener, passing the "email" type
 * and the address given at construction.
 */
package com.dorsadex.exchange.module.account.fragment;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.app.AppAnalytics;

class TwoFactorEmailVerifyCallback implements ResponseCallback<String> {
    final TwoFactorEmailFragment fragment;
    final String email;

    TwoFactorEmailVerifyCallback(TwoFactorEmailFragment fragment, String email) {
        this.fragment = fragment;
        this.email = email;
    }

    @Override
    public void onSuccess(String text) {
        fragment.dismissDialog();
        AppAnalytics.logTrigger(4405);
        if (null != fragment.verifyListener) {
            fragment.verifyListener.onVerifyFinished(true, "email", email);
        }
    }

    @Override
    public void onError(ReqError error) {
        fragment.dismissDialog();
    }
}
