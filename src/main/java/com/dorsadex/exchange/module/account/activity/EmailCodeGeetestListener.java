/*
 * Listens to the captcha dialog of EmailCodeInputActivity and logs every event at error level
 * under the activity's TAG. A button click requests a token, which EmailCodeGeetestRequestCallback
 * handles. A dialog result is passed to activity.verifyCode. Unlike the two-factor listener,
 * success and a received captcha code also dismiss the dialog, and every terminal event clears
 * geetestStarted.
 */
package com.dorsadex.exchange.module.account.activity;

import android.util.Log;

import com.dorsadex.exchange.module.MobileApi;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3Listener;

class EmailCodeGeetestListener extends GT3Listener {

    final EmailCodeInputActivity activity;

    EmailCodeGeetestListener(EmailCodeInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick() {
        Log.e(EmailCodeInputActivity.TAG, "GT3BaseListener-->onButtonClick");
        MobileApi.instance.getGeetestToken().enqueue(new EmailCodeGeetestRequestCallback(this));
    }

    @Override
    public void onClosed(int i) {
        // Closing the dialog only resets the flag; nothing is submitted.
        this.activity.geetestStarted = false;
        Log.e(EmailCodeInputActivity.TAG, "GT3BaseListener-->onClosed-->" + i);
    }

    @Override
    public void onDialogReady(String str) {
        Log.e(EmailCodeInputActivity.TAG, "GT3BaseListener-->onDialogReady-->" + str);
    }

    @Override
    public void onDialogResult(String str) {
        Log.e(EmailCodeInputActivity.TAG, "GT3BaseListener-->onDialogResult-->" + str);
        this.activity.geetestStarted = false;
        this.activity.geetestUtils.dismissGeetestDialog();
        // The flag is cleared and the dialog dismissed before verifyCode runs, so verification
        // starts with no captcha dialog on screen.
        this.activity.verifyCode(str);
    }

    @Override
    public void onStatistics(String str) {
        Log.e(EmailCodeInputActivity.TAG, "GT3BaseListener-->onStatistics-->" + str);
    }

    @Override
    public void onFailed(GT3ErrorBean gT3ErrorBean) {
        // A failure only resets state and closes the dialog; no retry is started here.
        this.activity.geetestStarted = false;
        this.activity.geetestUtils.dismissGeetestDialog();
        Log.e(EmailCodeInputActivity.TAG, "GT3BaseListener-->onFailed-->" + gT3ErrorBean.toString());
    }

    @Override
    public void onReceiveCaptchaCode(int i) {
        Log.e(EmailCodeInputActivity.TAG, "GT3BaseListener-->onReceiveCaptchaCode-->" + i);
        // The dialog is dismissed here as well as in onSuccess, so either event alone is enough to
        // close it.
        this.activity.geetestStarted = false;
        this.activity.geetestUtils.dismissGeetestDialog();
    }

    @Override
    public void onSuccess(String str) {
        this.activity.geetestStarted = false;
        this.activity.geetestUtils.dismissGeetestDialog();
        Log.e(EmailCodeInputActivity.TAG, "GT3BaseListener-->onSuccess-->" + str);
    }
}
