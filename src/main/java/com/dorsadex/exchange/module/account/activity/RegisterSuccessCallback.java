/*
 * Handles the registration response. On success it closes the loading dialog, records the sign-up,
 * opens the email code screen in activation mode with request code 0 and logs event 4102. On error
 * it only closes the dialog.
 */
package com.dorsadex.exchange.module.account.activity;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.app.AppsFlyerEvents;

class RegisterSuccessCallback implements ResponseCallback<String> {

    final RegisterActivity activity;

    final String email;

    RegisterSuccessCallback(RegisterActivity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void onSuccess(String data) {
        activity.dismissDialog();

        AppsFlyerEvents.trackSignUp();

        EmailCodeInputActivity.start(activity, email, true);

        AppAnalytics.logTrigger(4102);
    }

    @Override
    public void onError(ReqError error) {
        activity.dismissDialog();
    }
}
