package com.dorsadex.exchange.module.kyc.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.ToastUtils;

/**
 * Result of the KYT submission. On success the step closes with RESULT_OK and the "isOk" extra,
 * which makes KYTActivity (request 10086) close too; on failure the form stays open.
 */
class KytSubmitObserver implements ResponseCallback<String> {
    final KYTSecondActivity activity;

    KytSubmitObserver(KYTSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.dismissDialog();
        Intent intent = new Intent();
        intent.putExtra("isOk", true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onError(ReqError error) {
        activity.dismissDialog();
        if (!TextUtils.isEmpty(error.getMessage())) {
            ToastUtils.show(error.getMessage());
        }
    }
}
