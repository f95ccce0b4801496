/*
 * Starts the activity's timerCallback only when its request succeeds. On error the timer is not
 * started and no message comes from here.
 */
package com.dorsadex.exchange.module.safe.activity;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;

class EnableEmailRefreshCallback implements ResponseCallback<String> {
    final EnableVerifyEmailActivity activity;

    EnableEmailRefreshCallback(EnableVerifyEmailActivity enableVerifyEmailActivity) {
        this.activity = enableVerifyEmailActivity;
    }

    @Override
    public void onSuccess(String data) {
        this.activity.timerCallback.start();
    }

    @Override
    public void onError(ReqError reqError) {
    }
}
