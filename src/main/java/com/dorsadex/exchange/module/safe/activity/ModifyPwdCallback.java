/*
 * Completes a password change for ModifyPwdActivity. On success it logs trigger 4303, hides the
 * dialog, logs the member out and finishes with a true result, then logs trigger 4040.
 */
package com.dorsadex.exchange.module.safe.activity;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.app.MemberSession;

class ModifyPwdCallback implements ResponseCallback<String> {
    final ModifyPwdActivity activity;

    ModifyPwdCallback(ModifyPwdActivity modifyPwdActivity) {
        this.activity = modifyPwdActivity;
    }

    @Override
    public void onSuccess(String data) {
        AppAnalytics.logTrigger(4303);
        this.activity.dismissDialog();
        // The session is cleared before finishWithResult runs. Both analytics triggers fire only on
        // success.
        MemberSession.getInstance().logout();
        this.activity.finishWithResult(true);
        AppAnalytics.logTrigger(4040);
    }

    @Override
    public void onError(ReqError reqError) {
        // A failed change only hides the dialog, so the member stays logged in and can retry on
        // the same screen.
        this.activity.dismissDialog();
    }
}
