/*
 * Handles the captcha token request made by RegisterGeetestListener. A good response is parsed as
 * JSON and handed to the captcha helper to continue. Any failure closes the dialog and clears the
 * activity's geetestInProgress flag.
 */
package com.dorsadex.exchange.module.account.activity;

import android.util.Log;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterCaptchaCallback implements ResponseCallback<String> {

    final RegisterGeetestListener listener;

    RegisterCaptchaCallback(RegisterGeetestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String res) {
        Log.e(RegisterActivity.TAG, "GT3BaseListener-->onReqSuccess-->" + res);

        try {
            // A body that is not valid JSON throws here and is handled the same way as a request
            // error.
            listener.activity.geetestConfig.setApi1Json(new JSONObject(res));
            listener.activity.geetestUtils.getGeetest();
        } catch (JSONException e) {
            e.printStackTrace();
            listener.activity.geetestUtils.dismissGeetestDialog();
            listener.activity.geetestInProgress = false;
        }
    }

    @Override
    public void onError(ReqError error) {
        Log.e(RegisterActivity.TAG, "GT3BaseListener-->onReqFailed-->" + error.getMessage());
        listener.activity.geetestUtils.dismissGeetestDialog();
        listener.activity.geetestInProgress = false;
    }
}
