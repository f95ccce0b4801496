/*
 * Starts the activity's timerCallback only when the request it is attached to succeeds. On error
 * the timer is not started and nothing is shown from here.
 */
package com.dorsadex.exchange.module.safe.activity;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;

class DisableEmailRefreshCallback implements ResponseCallback<String> {
    final DisableVerifyEmailActivity activity;

    DisableEmailRefreshCallback(DisableVerifyEmailActivity disableVerifyEmailActivity) {
        this.activity = disableVerifyEmailActivity;
    }

    @Override
    public void onSuccess(String data) {
        this.activity.timerCallback.start();
    }

    @Override
    public void onError(ReqError reqError) {
    }
}
