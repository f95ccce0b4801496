/*
 * Handles Geetest captcha events for RegisterActivity. A button click fetches a captcha token, a
 * dialog result is passed to register, and the ending events clear geetestInProgress. Unlike the
 * login listener, onReceiveCaptchaCode and onSuccess also close the captcha dialog.
 */
package com.dorsadex.exchange.module.account.activity;

import android.util.Log;

import com.dorsadex.exchange.module.MobileApi;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3Listener;

class RegisterGeetestListener extends GT3Listener {

    final RegisterActivity activity;

    RegisterGeetestListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick() {
        Log.e(RegisterActivity.TAG, "GT3BaseListener-->onButtonClick");
        // RegisterCaptchaCallback parses the token and continues the captcha, or closes the dialog
        // on failure.
        MobileApi.instance.getGeetestToken().enqueue(new RegisterCaptchaCallback(this));
    }

    @Override
    public void onClosed(int i) {
        activity.geetestInProgress = false;

        Log.e(RegisterActivity.TAG, "GT3BaseListener-->onClosed-->" + i);
    }

    @Override
    public void onDialogReady(String res) {
        Log.e(RegisterActivity.TAG, "GT3BaseListener-->onDialogReady-->" + res);
    }

    @Override
    public void onDialogResult(String res) {
        Log.e(RegisterActivity.TAG, "GT3BaseListener-->onDialogResult-->" + res);
        // Clears the flag and closes the dialog before sending the registration with the captcha
        // result.
        activity.geetestInProgress = false;
        activity.geetestUtils.dismissGeetestDialog();

        activity.register(res);
    }

    @Override
    public void onFailed(GT3ErrorBean gt3ErrorBean) {
        // A failure closes the dialog without registering.
        activity.geetestInProgress = false;
        activity.geetestUtils.dismissGeetestDialog();

        Log.e(RegisterActivity.TAG, "GT3BaseListener-->onFailed-->" + gt3ErrorBean.toString());
    }

    @Override
    public void onReceiveCaptchaCode(int i) {
        Log.e(RegisterActivity.TAG, "GT3BaseListener-->onReceiveCaptchaCode-->" + i);
        // Also closes the dialog here, which the login listener does not do.
        activity.geetestInProgress = false;
        activity.geetestUtils.dismissGeetestDialog();
    }

    @Override
    public void onStatistics(String res) {
        Log.e(RegisterActivity.TAG, "GT3BaseListener-->onStatistics-->" + res);
    }

    @Override
    public void onSuccess(String res) {
        activity.geetestInProgress = false;
        activity.geetestUtils.dismissGeetestDialog();
        Log.e(RegisterActivity.TAG, "GT3BaseListener-->onSuccess-->" + res);
    }
}
