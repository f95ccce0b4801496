/*
 * Holds two strings, otp_secret and otp_uri, with plain getters and setters; nothing here
 * generates, checks or masks them.
 */
package com.velravo.exchange.module.bean;

public class GFactor {

    private String otp_secret;
    private String otp_uri;

    public String getOtp_secret() {
        return otp_secret;
    }

    public void setOtp_secret(String otp_secret) {
        this.otp_secret = otp_secret;
    }

    public String getOtp_uri() {
        return otp_uri;
    }

    public void setOtp_uri(String otp_uri) {
        this.otp_uri = otp_uri;
    }
}
