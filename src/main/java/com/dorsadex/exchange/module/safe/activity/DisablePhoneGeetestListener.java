/*
 * Runs the Geetest captcha on DisableVerifyPhoneActivity. onButtonClick fetches parameters through
 * DisablePhoneCaptchaCallback, which starts the challenge. onDialogResult forwards a passed
 * challenge to sendSmsCode, so no SMS request goes out without a captcha result.
 */
package com.dorsadex.exchange.module.safe.activity;

import com.dorsadex.exchange.module.MobileApi;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3Listener;

/**
 * Geetest callbacks for DisableVerifyPhoneActivity. Every terminal event clears gtFlowStarted.
 */
class DisablePhoneGeetestListener extends GT3Listener {
    final DisableVerifyPhoneActivity activity;

    DisablePhoneGeetestListener(DisableVerifyPhoneActivity disableVerifyPhoneActivity) {
        this.activity = disableVerifyPhoneActivity;
    }

    @Override
    public void onButtonClick() {
        // The captcha continues only after DisablePhoneCaptchaCallback loads the server reply into
        // the activity's config.
        MobileApi.instance.getGeetestToken().enqueue(new DisablePhoneCaptchaCallback(this));
    }

    @Override
    public void onDialogReady(String str) {
    }

    @Override
    public void onClosed(int i) {
        this.activity.gtFlowStarted = false;
    }

    @Override
    public void onDialogResult(String str) {
        // The flow flag and the dialog are reset before sendSmsCode runs with the captcha result
        // string.
        this.activity.gtFlowStarted = false;
        this.activity.geetestUtils.dismissGeetestDialog();
        this.activity.sendSmsCode(str);
    }

    @Override
    public void onStatistics(String str) {
    }

    @Override
    public void onFailed(GT3ErrorBean gT3ErrorBean) {
        this.activity.gtFlowStarted = false;
        this.activity.geetestUtils.dismissGeetestDialog();
    }

    @Override
    public void onReceiveCaptchaCode(int i) {
        this.activity.gtFlowStarted = false;
    }

    @Override
    public void onSuccess(String str) {
        this.activity.gtFlowStarted = false;
    }
}
