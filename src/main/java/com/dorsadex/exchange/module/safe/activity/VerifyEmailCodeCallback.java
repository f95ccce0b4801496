/*
 * Handles the reply to the email-code check in VerifyEmailCodeActivity. Success dismisses the
 * dialog, returns RESULT_OK with "param_verify_success" set to true and finishes. An error only
 * dismisses the dialog, so the screen stays open for another try.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.app.Activity;
import android.content.Intent;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;

class VerifyEmailCodeCallback implements ResponseCallback<String> {
    final VerifyEmailCodeActivity activity;

    VerifyEmailCodeCallback(VerifyEmailCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        activity.dismissDialog();
        Intent intent = new Intent();
        // ModifyPwdActivity.onActivityResult reads this extra under the same key and treats a
        // missing one as false.
        intent.putExtra("param_verify_success", true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onError(ReqError error) {
        activity.dismissDialog();
    }
}
