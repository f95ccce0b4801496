/*
 * Closes RelateTelegramActivity once its request succeeds, without reading the response body. On
 * error the screen stays open and nothing is shown from here.
 */
package com.dorsadex.exchange.module.safe.activity;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;

class RelateTelegramCallback implements ResponseCallback<String> {
    final RelateTelegramActivity activity;

    RelateTelegramCallback(RelateTelegramActivity relateTelegramActivity) {
        this.activity = relateTelegramActivity;
    }

    @Override
    public void onSuccess(String str) {
        this.activity.finish();
    }

    @Override
    public void onError(ReqError reqError) {
    }
}
