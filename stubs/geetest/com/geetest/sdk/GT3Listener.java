/*
 * Stand-in for the Geetest GT3 SDK's GT3Listener (captcha service, not served and not rebuilt):
 * the callbacks of one captcha run, which the app's listeners override.
 */
package com.geetest.sdk;

public abstract class GT3Listener {
    /** 1 when the captcha was passed, 0 when it was not. */
    public abstract void onReceiveCaptchaCode(int code);

    public void onDialogReady(String duration) {
    }

    /** The captcha result JSON, which the app sends on to its server as the token. */
    public void onDialogResult(String result) {
    }

    public abstract void onStatistics(String result);

    public abstract void onClosed(int num);

    public abstract void onSuccess(String result);

    public abstract void onFailed(GT3ErrorBean errorBean);

    /** The flow has started: the app now fetches the API1 answer and calls getGeetest(). */
    public void onButtonClick() {
    }
}
