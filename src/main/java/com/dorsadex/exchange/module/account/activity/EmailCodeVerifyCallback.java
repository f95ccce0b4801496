/*
 * Handles the email code verification response. The progress dialog is closed in both cases.
 * Success finishes the activity, and an error leaves it open for another try.
 */
package com.dorsadex.exchange.module.account.activity;

import android.app.Activity;
import android.content.Intent;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;

class EmailCodeVerifyCallback implements ResponseCallback<String> {
    final EmailCodeInputActivity activity;

    EmailCodeVerifyCallback(EmailCodeInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String str) {
        this.activity.dismissDialog();
        // Only the register flow returns a result, and "isOk" tells the caller that verification
        // passed.
        if (this.activity.isRegister) {
            Intent intent = new Intent();
            intent.putExtra("isOk", true);
            this.activity.setResult(Activity.RESULT_OK, intent);
        }
        // Outside the register flow the activity finishes without calling setResult, so the caller
        // receives RESULT_CANCELED with no data.
        this.activity.finish();
    }

    @Override
    public void onError(ReqError reqError) {
        this.activity.dismissDialog();
    }
}
