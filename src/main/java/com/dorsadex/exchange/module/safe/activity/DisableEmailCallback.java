/*
 * Handles the server's reply to the request from DisableVerifyEmailActivity that turns off email
 * two-factor. On success it sets email_two_factor to false on the cached member, shows a toast,
 * logs analytics trigger 4049 and closes the screen. On error it only hides the progress dialog.
 */
package com.dorsadex.exchange.module.safe.activity;

import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.bean.Members;

class DisableEmailCallback implements ResponseCallback<String> {
    final DisableVerifyEmailActivity activity;

    DisableEmailCallback(DisableVerifyEmailActivity disableVerifyEmailActivity) {
        this.activity = disableVerifyEmailActivity;
    }

    @Override
    public void onSuccess(String data) {
        // The dialog is hidden first, so it still goes away when no member is cached and the
        // screen stays open.
        this.activity.dismissDialog();
        Members members = MemberSession.getInstance().getMember();
        if (members != null) {
            members.setEmail_two_factor(false);
            ToastUtils.show(R.string.setting_success);
            AppAnalytics.logTrigger(4049);
            this.activity.finish();
        }
    }

    @Override
    public void onError(ReqError reqError) {
        this.activity.dismissDialog();
    }
}
