/*
 * Receives the captcha parameters fetched when the Geetest button is tapped on
 * EnableVerifyEmailActivity and gives them to the activity's Geetest helper.
 */
package com.dorsadex.exchange.module.safe.activity;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class EnableEmailCaptchaCallback implements ResponseCallback<String> {
    final EnableEmailGeetestListener listener;

    EnableEmailCaptchaCallback(EnableEmailGeetestListener geetestListener) {
        this.listener = geetestListener;
    }

    // Hands the server's captcha parameters to the Geetest SDK and starts the challenge
    @Override
    public void onSuccess(String str) {
        try {
            // The JSON must be in the config before getGeetest runs, so the challenge is built
            // from this reply.
            this.listener.activity.geetestConfig.setApi1Json(new JSONObject(str));
            this.listener.activity.geetestUtils.getGeetest();
        } catch (JSONException e) {
            e.printStackTrace();
            this.listener.activity.geetestUtils.dismissGeetestDialog();
            this.listener.activity.gtFlowStarted = false;
        }
    }

    @Override
    public void onError(ReqError reqError) {
        this.listener.activity.geetestUtils.dismissGeetestDialog();
        this.listener.activity.gtFlowStarted = false;
    }
}
