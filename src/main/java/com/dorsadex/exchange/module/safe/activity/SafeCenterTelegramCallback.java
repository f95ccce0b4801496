/*
 * Records SafeCenterActivity's Telegram binding state from the server and shows bound or unbound
 * on the telegramItemView's text. On error the activity's fields and text are left unchanged.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.text.TextUtils;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.bean.TelegramBindResult;

class SafeCenterTelegramCallback implements ResponseCallback<TelegramBindResult> {
    final SafeCenterActivity activity;

    SafeCenterTelegramCallback(SafeCenterActivity safeCenterActivity) {
        this.activity = safeCenterActivity;
    }

    @Override
    public void onSuccess(TelegramBindResult telegramBindResult) {
        this.activity.telegramBindResult = telegramBindResult;
        // An empty verify code means the account is already bound
        this.activity.telegramBound = TextUtils.isEmpty(this.activity.telegramBindResult.getVerifycode());
        this.activity.telegramItemView.getMineItemRTv().setText(this.activity.telegramBound ? R.string.bound : R.string.unbound);
    }

    @Override
    public void onError(ReqError reqError) {
    }
}
