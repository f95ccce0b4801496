/*
 * Handles the reply to a deposit submission. Success opens the result screen with false and closes
 * the deposit screen. Failure clears submitting, closes the progress dialog and shows the server
 * message or the generic error.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.text.TextUtils;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;

class DepositSubmitCallback implements ResponseCallback<String> {

    final DepositActivity activity;

    DepositSubmitCallback(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String str) {
        activity.submitting = false;
        // The result screen is started before finish, so the deposit screen closes behind it.
        WithdrawalResultActivity.start(activity, false);
        activity.finish();
    }

    @Override
    public void onError(ReqError e) {
        activity.submitting = false;
        // On failure the screen stays open, so its progress dialog is closed here.
        activity.dismissDialog();
        if (!TextUtils.isEmpty(e.getMessage())) {
            ToastUtils.show(e.getMessage());
        } else {
            ToastUtils.show(R.string.ajax_error);
        }
    }
}
