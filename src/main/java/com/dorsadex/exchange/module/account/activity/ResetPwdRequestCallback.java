/*
 * Handles the reply to the reset-code request. On success and on error alike, the loading dialog
 * is dismissed and EmailCodeInputActivity opens for the stored email, with false as its flag.
 */
package com.dorsadex.exchange.module.account.activity;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;

class ResetPwdRequestCallback implements ResponseCallback<String> {
  final ResetPwdStep1Activity activity;

  final String email;

  ResetPwdRequestCallback(ResetPwdStep1Activity activity, String email) {
    this.activity = activity;
    this.email = email;
  }

  @Override
  public void onSuccess(String result) {
    activity.dismissDialog();
    EmailCodeInputActivity.start(activity, email, false);
  }

  @Override
  public void onError(ReqError err) {
    activity.dismissDialog();
    EmailCodeInputActivity.start(activity, email, false);
  }
}
