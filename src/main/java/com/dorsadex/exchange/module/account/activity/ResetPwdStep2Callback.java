/*
 * Handles the reset-password reply for ResetPwdStep2Activity. Success closes the loading dialog,
 * opens the success screen in reset mode and finishes step two. An error only closes the dialog,
 * so the user stays on the form and can try again.
 */
package com.dorsadex.exchange.module.account.activity;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;

///////////////////////////////////////////////////////////////////////////
// 回调
///////////////////////////////////////////////////////////////////////////
class ResetPwdStep2Callback implements ResponseCallback<String> {
    final ResetPwdStep2Activity activity;

    ResetPwdStep2Callback(ResetPwdStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        activity.dismissDialog();
        ResetPwdSuccessActivity.start(activity, false);
        activity.finish();
    }

    @Override
    public void onError(ReqError reqError) {
        activity.dismissDialog();
    }
}
