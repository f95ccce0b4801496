/*
 * Carries a two-factor setup pair, a secret string and a URI string, through plain getters and
 * setters that store values unchanged with no checks.
 */
package com.dorsadex.exchange.module.bean;

public class GFactor {
    private String otp_secret; // 2FA密钥(显示密钥CODE)
    private String otp_uri; // 条形码对应的code

    public String getOtp_secret() {
        return otp_secret;
    }

    public String getOtp_uri() {
        return otp_uri;
    }

    public void setOtp_secret(String otp_secret) {
        this.otp_secret = otp_secret;
    }

    public void setOtp_uri(String otp_uri) {
        this.otp_uri = otp_uri;
    }
}
