/*
 * Handles the captcha token response for LoginGeetestListener on LoginActivity. A JSON body is
 * stored as the Geetest config's api1 data, and getGeetest continues the flow. A parse failure or
 * a request error dismisses the dialog and clears geetestInProgress.
 */
package com.dorsadex.exchange.module.account.activity;

import android.util.Log;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class LoginGeetestRequestCallback implements ResponseCallback<String> {
    final LoginGeetestListener listener;

    LoginGeetestRequestCallback(LoginGeetestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String str) {
        // The raw body is logged under LoginActivity.TAG before parsing, so it is visible even if
        // parsing fails.
        Log.e(LoginActivity.TAG, "GT3BaseListener-->onReqSuccess-->" + str);
        try {
            JSONObject jSONObject = new JSONObject(str);
            this.listener.activity.geetestConfig.setApi1Json(jSONObject);
            this.listener.activity.geetestUtils.getGeetest();
        } catch (JSONException e) {
            // A body that is not a JSON object ends the flow like a failed request.
            e.printStackTrace();
            this.listener.activity.geetestUtils.dismissGeetestDialog();
            this.listener.activity.geetestInProgress = false;
        }
    }

    @Override
    public void onError(ReqError reqError) {
        Log.e(LoginActivity.TAG, "GT3BaseListener-->onReqFailed-->" + reqError.getMessage());
        this.listener.activity.geetestUtils.dismissGeetestDialog();
        this.listener.activity.geetestInProgress = false;
    }
}
