/*
 * Drives the Geetest captcha for ModifyPwdActivity. A button tap fetches parameters via
 * ModifyPwdCaptchaCallback, and a passed challenge hands its result to startVerify. Every callback
 * except onButtonClick, onDialogReady and onStatistics resets geetestStarted.
 */
package com.dorsadex.exchange.module.safe.activity;

import com.dorsadex.exchange.module.MobileApi;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3Listener;

class ModifyPwdGeetestListener extends GT3Listener {
    final ModifyPwdActivity activity;

    ModifyPwdGeetestListener(ModifyPwdActivity modifyPwdActivity) {
        this.activity = modifyPwdActivity;
    }

    @Override
    public void onButtonClick() {
        // The flow continues in ModifyPwdCaptchaCallback, which loads the reply and starts the
        // challenge.
        MobileApi.instance.getGeetestToken().enqueue(new ModifyPwdCaptchaCallback(this));
    }

    @Override
    public void onDialogReady(String str) {
    }

    @Override
    public void onClosed(int i) {
        this.activity.geetestStarted = false;
    }

    @Override
    public void onDialogResult(String str) {
        // The flag and the dialog are reset before startVerify receives the captcha result.
        this.activity.geetestStarted = false;
        this.activity.geetestUtils.dismissGeetestDialog();
        this.activity.startVerify(str);
    }

    @Override
    public void onStatistics(String str) {
    }

    @Override
    public void onFailed(GT3ErrorBean gT3ErrorBean) {
        this.activity.geetestStarted = false;
        this.activity.geetestUtils.dismissGeetestDialog();
    }

    @Override
    public void onReceiveCaptchaCode(int i) {
        this.activity.geetestStarted = false;
    }

    @Override
    public void onSuccess(String str) {
        this.activity.geetestStarted = false;
    }
}
