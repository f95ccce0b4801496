/*
 * Carries a captcha key and its provider as two independent strings, each null until its setter
 * runs.
 */
package com.dorsadex.exchange.module.bean;

public class Captcha {

    private String key;
    private String provider;

    public String getKey() {
        return key;
    }

    public String getProvider() {
        return provider;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }
}
