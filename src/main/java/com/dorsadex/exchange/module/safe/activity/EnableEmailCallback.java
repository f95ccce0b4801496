/*
 * Handles the reply to the request from EnableVerifyEmailActivity that turns on email two-factor.
 * On success it sets email_two_factor to true on the cached member, shows a toast, logs analytics
 * trigger 4048 and closes the screen. On error it only hides the dialog.
 */
package com.dorsadex.exchange.module.safe.activity;

import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.bean.Members;

class EnableEmailCallback implements ResponseCallback<String> {
    final EnableVerifyEmailActivity activity;

    EnableEmailCallback(EnableVerifyEmailActivity enableVerifyEmailActivity) {
        this.activity = enableVerifyEmailActivity;
    }

    @Override
    public void onSuccess(String data) {
        // Hiding the dialog first means it closes even when no member is cached, in which case the
        // screen stays open.
        this.activity.dismissDialog();
        Members members = MemberSession.getInstance().getMember();
        if (members != null) {
            members.setEmail_two_factor(true);
            ToastUtils.show(R.string.string_7f110155);
            AppAnalytics.logTrigger(4048);
            this.activity.finish();
        }
    }

    @Override
    public void onError(ReqError reqError) {
        this.activity.dismissDialog();
    }
}
