/*
 * Handles the captcha token response for AppTwoFactorGeetestListener. A body that parses as JSON
 * becomes the Geetest config's api1 data, and the flow continues. Unparsable JSON and a request
 * error are treated alike: both dismiss the dialog and clear geetestBusy.
 */
package com.dorsadex.exchange.module.account.activity;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AppTwoFactorGeetestRequestCallback implements ResponseCallback<String> {
    final AppTwoFactorGeetestListener listener;

    AppTwoFactorGeetestRequestCallback(AppTwoFactorGeetestListener dialogListener) {
        this.listener = dialogListener;
    }

    @Override
    public void onSuccess(String str) {
        try {
            // The parsed object is stored on the activity's geetestConfig before getGeetest
            // resumes the flow.
            this.listener.activity.geetestConfig.setApi1Json(new JSONObject(str));
            this.listener.activity.geetestUtils.getGeetest();
        } catch (JSONException e) {
            // A body that is not a JSON object ends the flow the same way a failed request does.
            e.printStackTrace();
            this.listener.activity.geetestUtils.dismissGeetestDialog();
            this.listener.activity.geetestBusy = false;
        }
    }

    @Override
    public void onError(ReqError reqError) {
        this.listener.activity.geetestUtils.dismissGeetestDialog();
        this.listener.activity.geetestBusy = false;
    }
}
