/*
 * Handles the server check of the code typed on TwoFactorPhoneFragment. Success closes the
 * progress dialog, logs analytics trigger 4403 and reports the code to verifyListener as type
 * "sms". An error only closes the dialog, so the listener hears nothing.
 */
package com.dorsadex.exchange.module.account.fragment;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.app.AppAnalytics;

class TwoFactorPhoneVerifyCallback implements ResponseCallback<String> {
    final TwoFactorPhoneFragment fragment;
    final String code;

    TwoFactorPhoneVerifyCallback(TwoFactorPhoneFragment twoFactorPhoneFragment, String str) {
        this.fragment = twoFactorPhoneFragment;
        this.code = str;
    }

    @Override
    public void onSuccess(String str) {
        this.fragment.dismissDialog();
        AppAnalytics.logTrigger(4403);
        // With no listener attached, success ends after the analytics log.
        if (this.fragment.verifyListener != null) {
            this.fragment.verifyListener.onVerifyFinished(true, "sms", this.code);
        }
    }

    @Override
    public void onError(ReqError reqError) {
        this.fragment.dismissDialog();
    }
}
