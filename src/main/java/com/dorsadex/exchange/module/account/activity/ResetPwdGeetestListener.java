/*
 * Receives the Geetest SDK callbacks for ResetPwdStep1Activity. onButtonClick requests a captcha
 * token from MobileApi, and Api1RequestCallback uses it to start the captcha. onDialogResult
 * closes the dialog and passes the verification result to requestResetCode. Every other ending
 * (close, failure, captcha code or success) clears the activity's verifying flag, and all of them
 * except close also dismiss the dialog.
 */
package com.dorsadex.exchange.module.account.activity;

import android.util.Log;

import com.dorsadex.exchange.module.MobileApi;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3Listener;

class ResetPwdGeetestListener extends GT3Listener {
  final ResetPwdStep1Activity activity;

  ResetPwdGeetestListener(ResetPwdStep1Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onButtonClick() {
    Log.e(ResetPwdStep1Activity.logTag, "GT3BaseListener-->onButtonClick");

    MobileApi.instance.getGeetestToken().enqueue(new Api1RequestCallback(this));
  }

  @Override
  public void onClosed(int statusCode) {
    activity.verifying = false;
    Log.e(ResetPwdStep1Activity.logTag, "GT3BaseListener-->onClosed-->" + statusCode);
  }

  @Override
  public void onDialogReady(String result) {
    Log.e(ResetPwdStep1Activity.logTag, "GT3BaseListener-->onDialogReady-->" + result);
  }

  @Override
  public void onDialogResult(String result) {
    Log.e(ResetPwdStep1Activity.logTag, "GT3BaseListener-->onDialogResult-->" + result);
    // verifying is cleared and the dialog closed before the reset request, so the screen has left
    // its captcha state by the time requestResetCode runs.
    activity.verifying = false;
    activity.geetest.dismissGeetestDialog();
    activity.requestResetCode(result);
  }

  @Override
  public void onFailed(GT3ErrorBean errorBean) {
    activity.verifying = false;
    activity.geetest.dismissGeetestDialog();
    Log.e(ResetPwdStep1Activity.logTag, "GT3BaseListener-->onFailed-->" + errorBean.toString());
  }

  @Override
  public void onReceiveCaptchaCode(int code) {
    Log.e(ResetPwdStep1Activity.logTag, "GT3BaseListener-->onReceiveCaptchaCode-->" + code);
    activity.verifying = false;
    activity.geetest.dismissGeetestDialog();
  }

  @Override
  public void onStatistics(String result) {
    Log.e(ResetPwdStep1Activity.logTag, "GT3BaseListener-->onStatistics-->" + result);
  }

  @Override
  public void onSuccess(String result) {
    activity.verifying = false;
    activity.geetest.dismissGeetestDialog();
    Log.e(ResetPwdStep1Activity.logTag, "GT3BaseListener-->onSuccess-->" + result);
  }
}
