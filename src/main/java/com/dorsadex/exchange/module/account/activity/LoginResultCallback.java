/*
 * Handles the login response. It closes the loading dialog and stores the member and tokens, then
 * routes by account state: to email activation, to a two-factor screen, or straight to finishing
 * the login.
 */
package com.dorsadex.exchange.module.account.activity;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.module.voucher.event.SignInEvent;
import com.dorsadex.exchange.prefs.SecurePrefs;

import org.greenrobot.eventbus.EventBus;

class LoginResultCallback implements ResponseCallback<Members> {

    final LoginActivity activity;

    final String email;

    LoginResultCallback(LoginActivity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void onSuccess(Members data) {
        activity.dismissDialog();

        MemberSession session = MemberSession.getInstance();
        session.setMember(data);
        session.saveTokens(data);

        if (!data.isActivated()) {
            // An unactivated account opens the code screen in activation mode with request code
            // 10001 and asks the server to send a fresh activation email.
            EmailCodeInputActivity.start(activity, email, true, 10001);
            MobileApi.instance.sendActivationEmail(email).enqueue(new EmailCodeSendCallback(this));
        } else {
            if (data.isTwo_factors()) {
                // Kinds are tried in the order app, SMS, email and map to pager pages 0, 1 and 2,
                // with request code 10000. If none of the three is set, no screen opens.
                if (data.isApp_two_factor()) {
                    AppTwoFactorActivity.start(activity, 10000, 0, true);
                } else if (data.isSms_two_factor()) {
                    AppTwoFactorActivity.start(activity, 10000, 1, true);
                } else if (data.isEmail_two_factor()) {
                    AppTwoFactorActivity.start(activity, 10000, 2, true);
                }
            } else {
                SecurePrefs.setLastOpenTime(System.currentTimeMillis());
                activity.handleLoginResult(true, true);

                EventBus.getDefault().post(new SignInEvent());
            }
        }
    }

    @Override
    public void onError(ReqError error) {
        activity.dismissDialog();
    }
}
