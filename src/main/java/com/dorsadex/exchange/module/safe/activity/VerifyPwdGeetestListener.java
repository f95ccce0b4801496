/*
 * Receives Geetest captcha events for VerifyPwdActivity. A button click fetches registration data.
 * A dialog result closes the dialog and submits the password with that result. Closing, success,
 * failure and a received captcha code each clear the activity's verifying flag.
 */
package com.dorsadex.exchange.module.safe.activity;

import com.dorsadex.exchange.module.MobileApi;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3Listener;

class VerifyPwdGeetestListener extends GT3Listener {
  final VerifyPwdActivity activity;

  VerifyPwdGeetestListener(VerifyPwdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStatistics(String result) {
  }

  @Override
  public void onDialogResult(String result) {
    // The flag is cleared and the dialog closed before submitting, so the password request starts
    // with the captcha already gone.
    activity.verifying = false;
    activity.geetestUtils.dismissGeetestDialog();
    activity.submitPassword(result);
  }

  @Override
  public void onDialogReady(String result) {
  }

  @Override
  public void onClosed(int type) {
    activity.verifying = false;
  }

  @Override
  public void onSuccess(String result) {
    activity.verifying = false;
  }

  @Override
  public void onFailed(GT3ErrorBean errorBean) {
    activity.verifying = false;
    activity.geetestUtils.dismissGeetestDialog();
  }

  /**
   * Requests the captcha registration data from the server.
   */
  @Override
  public void onButtonClick() {
    MobileApi.instance.getGeetestToken().enqueue(new Api1Callback(this));
  }

  @Override
  public void onReceiveCaptchaCode(int code) {
    activity.verifying = false;
  }
}
