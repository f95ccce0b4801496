/*
 * Reports a successful password check to the screen that opened VerifyPwdActivity, then closes it.
 * A failure only hides the progress dialog and leaves the screen open with no result set.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.content.Intent;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;

class VerifyPwdCallback implements ResponseCallback<String> {
    final VerifyPwdActivity activity;

    VerifyPwdCallback(VerifyPwdActivity verifyPwdActivity) {
        this.activity = verifyPwdActivity;
    }

    @Override
    public void onSuccess(String data) {
        this.activity.dismissDialog();
        Intent intent = new Intent();
        intent.putExtra("ok", true);
        // The result code is 1, which is Activity.RESULT_FIRST_USER rather than RESULT_OK (-1). It
        // is set before finish so the caller receives it along with the "ok" extra.
        this.activity.setResult(1, intent);
        this.activity.finish();
    }

    @Override
    public void onError(ReqError reqError) {
        this.activity.dismissDialog();
    }
}
