/*
 * Handles the reply to the captcha token request that ResetPwdGeetestListener makes. The body is
 * parsed as JSON and stored in the reset screen's captcha config, and then the captcha starts.
 */
package com.dorsadex.exchange.module.account.activity;

import android.util.Log;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class Api1RequestCallback implements ResponseCallback<String> {
  final ResetPwdGeetestListener outer;

  Api1RequestCallback(ResetPwdGeetestListener outer) {
    this.outer = outer;
  }

  @Override
  public void onSuccess(String result) {
    Log.e(ResetPwdStep1Activity.logTag, "GT3BaseListener-->onReqSuccess-->" +  result);

    try {
      outer.activity.geetestConfig.setApi1Json(new JSONObject(result));
      outer.activity.geetest.getGeetest();
    } catch (JSONException e) {
      e.printStackTrace();
      outer.activity.geetest.dismissGeetestDialog();
      outer.activity.verifying = false;
    }
  }

  @Override
  public void onError(ReqError err) {
    Log.e(ResetPwdStep1Activity.logTag, "GT3BaseListener-->onReqFailed-->" + err.getMessage());
    outer.activity.geetest.dismissGeetestDialog();
    outer.activity.verifying = false;
  }
}
