/*
 * Handles Geetest captcha events for LoginActivity. A button click fetches a captcha token from
 * the server, and a dialog result is passed to the activity's doLogin. Closed, failed,
 * captcha-code, success and dialog-result events clear the activity's geetestInProgress flag, and
 * every event is logged.
 */
package com.dorsadex.exchange.module.account.activity;

import android.util.Log;

import com.dorsadex.exchange.module.MobileApi;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3Listener;

class LoginGeetestListener extends GT3Listener {

    final LoginActivity activity;

    LoginGeetestListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick() {
        Log.e(LoginActivity.TAG, "GT3BaseListener-->onButtonClick");
        // LoginGeetestRequestCallback receives this listener and handles the token response.
        MobileApi.instance.getGeetestToken().enqueue(new LoginGeetestRequestCallback(this));
    }

    @Override
    public void onClosed(int i) {
        Log.e(LoginActivity.TAG, "GT3BaseListener-->onClosed-->" + i);
        activity.geetestInProgress = false;
    }

    @Override
    public void onDialogReady(String s) {
        Log.e(LoginActivity.TAG, "GT3BaseListener-->onDialogReady-->" + s);
    }

    @Override
    public void onDialogResult(String s) {
        Log.e(LoginActivity.TAG, "GT3BaseListener-->onDialogResult-->" + s);
        // Clears the flag and closes the dialog before logging in with the captcha result string.
        activity.geetestInProgress = false;
        activity.geetestUtils.dismissGeetestDialog();
        activity.doLogin(s);
    }

    @Override
    public void onFailed(GT3ErrorBean gt3ErrorBean) {
        // A failure closes the dialog and clears the flag but does not attempt a login.
        Log.e(LoginActivity.TAG, "GT3BaseListener-->onFailed-->" + gt3ErrorBean.toString());
        activity.geetestInProgress = false;
        activity.geetestUtils.dismissGeetestDialog();
    }

    @Override
    public void onReceiveCaptchaCode(int i) {
        Log.e(LoginActivity.TAG, "GT3BaseListener-->onReceiveCaptchaCode-->" + i);
        activity.geetestInProgress = false;
    }

    @Override
    public void onStatistics(String s) {
        Log.e(LoginActivity.TAG, "GT3BaseListener-->onStatistics-->" + s);
    }

    @Override
    public void onSuccess(String s) {
        Log.e(LoginActivity.TAG, "GT3BaseListener-->onSuccess-->" + s);
        activity.geetestInProgress = false;
    }
}
