package com.dorsadex.exchange.module.account.activity;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;

/**
 * On success the countdown starts. On failure resendTv is enabled again so the user can request
 * another code.
 */
class EmailCodeSendCallback2 implements ResponseCallback<String> {
    final EmailCodeInputActivity activity;

    EmailCodeSendCallback2(EmailCodeInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String str) {
        this.activity.countdownTimer.start();
    }

    @Override
    public void onFailure(ReqError reqError) {
        this.activity.resendTv.setEnabled(true);
    }
}
