/*
 * Handles the server check of the code typed on TwoFactorGoogleFragment. Success closes the
 * progress dialog, logs analytics trigger 4401 and reports the code to verifyListener as type
 * "app". An error only closes the dialog, so the listener is not told.
 */
package com.dorsadex.exchange.module.account.fragment;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.app.AppAnalytics;

class TwoFactorGoogleVerifyCallback implements ResponseCallback<String> {
    final TwoFactorGoogleFragment fragment;
    final String code;

    TwoFactorGoogleVerifyCallback(TwoFactorGoogleFragment twoFactorGoogleFragment, String str) {
        this.fragment = twoFactorGoogleFragment;
        this.code = str;
    }

    @Override
    public void onSuccess(String str) {
        this.fragment.dismissDialog();
        AppAnalytics.logTrigger(4401);
        // With no listener attached, success ends after the analytics log.
        if (this.fragment.verifyListener != null) {
            this.fragment.verifyListener.onVerifyFinished(true, "app", this.code);
        }
    }

    @Override
    public void onError(ReqError reqError) {
        this.fragment.dismissDialog();
    }
}
