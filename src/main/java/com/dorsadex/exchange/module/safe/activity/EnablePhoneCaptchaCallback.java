/*
 * Takes the captcha parameters fetched when the Geetest button is tapped on
 * EnableVerifyPhoneActivity and passes them to the activity's Geetest helper to begin the
 * challenge.
 */
package com.dorsadex.exchange.module.safe.activity;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class EnablePhoneCaptchaCallback implements ResponseCallback<String> {
    final EnablePhoneGeetestListener parent;

    EnablePhoneCaptchaCallback(EnablePhoneGeetestListener enablePhoneGeetestListener) {
        this.parent = enablePhoneGeetestListener;
    }

    // Hands the server's captcha parameters to the Geetest SDK and starts the challenge
    @Override
    public void onSuccess(String data) {
        try {
            // Setting the config before getGeetest ensures the challenge uses the parameters from
            // this reply.
            this.parent.activity.geetestConfig.setApi1Json(new JSONObject(data));
            this.parent.activity.geetestUtils.getGeetest();
        } catch (JSONException e) {
            e.printStackTrace();
            this.parent.activity.geetestUtils.dismissGeetestDialog();
            this.parent.activity.geetestStarted = false;
        }
    }

    @Override
    public void onError(ReqError reqError) {
        this.parent.activity.geetestUtils.dismissGeetestDialog();
        this.parent.activity.geetestStarted = false;
    }
}
