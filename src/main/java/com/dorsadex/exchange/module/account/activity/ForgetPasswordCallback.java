/*
 * Handles the reply to an email code request for EmailCodeInputActivity; success starts the
 * activity's countdown timer.
 */
package com.dorsadex.exchange.module.account.activity;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;

class ForgetPasswordCallback implements ResponseCallback<String> {
    final EmailCodeInputActivity activity;

    ForgetPasswordCallback(EmailCodeInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String str) {
        this.activity.countdownTimer.start();
    }

    @Override
    public void onError(ReqError reqError) {
        // On failure the resend view is enabled, so the user can ask for the code again.
        this.activity.resendTv.setEnabled(true);
    }
}
