/*
 * Handles the captcha registration reply requested by VerifyPwdGeetestListener.onButtonClick. A
 * body that parses as JSON is stored in the activity's Geetest config, and then the captcha is
 * fetched. A malformed body or a failed request closes the captcha dialog and clears the
 * activity's verifying flag.
 */
package com.dorsadex.exchange.module.safe.activity;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class Api1Callback implements ResponseCallback<String> {
  final VerifyPwdGeetestListener listener;

  Api1Callback(VerifyPwdGeetestListener listener) {
    this.listener = listener;
  }

  @Override
  public void onSuccess(String response) {
    try {
      JSONObject jsonObject = new JSONObject(response);
      listener.activity.geetestConfig.setApi1Json(jsonObject);
      listener.activity.geetestUtils.getGeetest();
    } catch (JSONException e) {
        e.printStackTrace();
        listener.activity.geetestUtils.dismissGeetestDialog();
        listener.activity.verifying = false;
    }
  }

  @Override
  public void onError(ReqError ex) {
    listener.activity.geetestUtils.dismissGeetestDialog();
    listener.activity.verifying = false;
  }
}
