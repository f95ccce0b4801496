/*
 * Holds the single sign_message string, which stays null until setSign_message is called.
 */
package com.dorsadex.exchange.module.bean;

public class WhitelistSignMessage {
    private String sign_message;

    public String getSign_message() {
        return sign_message;
    }

    public void setSign_message(String sign_message) {
        this.sign_message = sign_message;
    }
}
