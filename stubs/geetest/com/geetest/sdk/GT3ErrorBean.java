/*
 * Stand-in for the Geetest GT3 SDK's GT3ErrorBean (captcha service, not served and not rebuilt):
 * the error code and description handed to GT3Listener.onFailed.
 */
package com.geetest.sdk;

public class GT3ErrorBean {
    public final String errorCode;
    public final String errorDesc;

    public GT3ErrorBean(String errorCode, String errorDesc) {
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
    }

    @Override
    public String toString() {
        return "GT3ErrorBean{errorCode='" + errorCode + "', errorDesc='" + errorDesc + "'}";
    }
}
