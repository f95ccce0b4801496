/*
 * Starts the activity's timerListener once its request succeeds. A failed request does not start
 * the timer and shows nothing from here.
 */
package com.dorsadex.exchange.module.safe.activity;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;

class EnablePhoneRefreshCallback implements ResponseCallback<String> {
    final EnableVerifyPhoneActivity activity;

    EnablePhoneRefreshCallback(EnableVerifyPhoneActivity enableVerifyPhoneActivity) {
        this.activity = enableVerifyPhoneActivity;
    }

    @Override
    public void onSuccess(String data) {
        this.activity.timerListener.start();
    }

    @Override
    public void onError(ReqError reqError) {
    }
}
