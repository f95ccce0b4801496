/*
 * Starts the activity's timerCallback after its request succeeds. A failed request does not start
 * the timer and shows nothing from here.
 */
package com.dorsadex.exchange.module.safe.activity;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;

class DisablePhoneRefreshCallback implements ResponseCallback<String> {
    final DisableVerifyPhoneActivity activity;

    DisablePhoneRefreshCallback(DisableVerifyPhoneActivity disableVerifyPhoneActivity) {
        this.activity = disableVerifyPhoneActivity;
    }

    @Override
    public void onSuccess(String data) {
        this.activity.timerCallback.start();
    }

    @Override
    public void onError(ReqError reqError) {
    }
}
