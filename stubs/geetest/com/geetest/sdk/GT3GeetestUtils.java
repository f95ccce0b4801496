/*
 * Stand-in for the Geetest GT3 SDK's GT3GeetestUtils (captcha service, not served and not
 * rebuilt): a captcha run that completes locally with no dialog. startCustomFlow() opens the run
 * and asks the app (onButtonClick) for the API1 answer; getGeetest() then passes the run and hands
 * the listener a result JSON built from that answer's challenge, in the SDK's result format.
 * A run dismissed before getGeetest() is a cancel: getGeetest() then does nothing.
 */
package com.geetest.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class GT3GeetestUtils {
    private GT3ConfigBean config;
    private boolean running;

    public GT3GeetestUtils(Context context) {
    }

    public void init(GT3ConfigBean config) {
        this.config = config;
    }

    public void startCustomFlow() {
        running = true;
        config.getListener().onButtonClick();
    }

    public void getGeetest() {
        if (!running || config == null) {
            return;
        }
        GT3Listener listener = config.getListener();
        JSONObject api1 = config.getApi1Json();
        String challenge = api1 == null ? "" : api1.optString("challenge");
        if (challenge.isEmpty()) {
            running = false;
            listener.onFailed(new GT3ErrorBean("_21", "API1 answer has no challenge"));
            return;
        }
        String validate = md5Hex(challenge);
        JSONObject result = new JSONObject();
        try {
            result.put("geetest_challenge", challenge);
            result.put("geetest_validate", validate);
            result.put("geetest_seccode", validate + "|jordan");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onReceiveCaptchaCode(1);
        listener.onDialogResult(result.toString());
    }

    public void dismissGeetestDialog() {
        running = false;
    }

    public void destory() {
        running = false;
        config = null;
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
