/*
 * Handles the reply to a resend-code request from VerifyEmailCodeActivity. Success starts the
 * activity's countdown if there is one, and an error re-enables the resend text so the user can
 * try again.
 */
package com.dorsadex.exchange.module.safe.activity;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;

class ResendCodeCallback implements ResponseCallback<String> {
    final VerifyEmailCodeActivity activity;

    ResendCodeCallback(VerifyEmailCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        // When countdownTimer is null, a successful reply changes nothing here.
        if (activity.countdownTimer != null) {
            activity.countdownTimer.start();
        }
    }

    @Override
    public void onError(ReqError error) {
        // The resend view was disabled for the request, so a failure must enable it again or the
        // user could not retry.
        activity.resendTv.setEnabled(true);
    }
}
