/*
 * Stand-in for the Geetest GT3 SDK's GT3ConfigBean (captcha service, not served and not rebuilt):
 * the settings of a captcha run and the API1 answer (gt, challenge) the app fetched for it.
 */
package com.geetest.sdk;

import com.geetest.sdk.utils.GT3ServiceNode;

import org.json.JSONObject;

public class GT3ConfigBean {
    private int pattern;
    private boolean canceledOnTouchOutside;
    private boolean unCanceledOnTouchKeyCodeBack;
    private String lang;
    private GT3Listener listener;
    private GT3ServiceNode gt3ServiceNode;
    private JSONObject api1Json;

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setUnCanceledOnTouchKeyCodeBack(boolean unCanceledOnTouchKeyCodeBack) {
        this.unCanceledOnTouchKeyCodeBack = unCanceledOnTouchKeyCodeBack;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setListener(GT3Listener listener) {
        this.listener = listener;
    }

    public GT3Listener getListener() {
        return listener;
    }

    public void setGt3ServiceNode(GT3ServiceNode gt3ServiceNode) {
        this.gt3ServiceNode = gt3ServiceNode;
    }

    public void setApi1Json(JSONObject api1Json) {
        this.api1Json = api1Json;
    }

    public JSONObject getApi1Json() {
        return api1Json;
    }
}
