/*
 * Holds a token string and a refresh_token string, set through setters after the no-argument
 * constructor and read back through the getters.
 */
package com.dorsadex.exchange.module.bean;

public class AppToken {
    private String refresh_token;
    private String token;

    public AppToken() {
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getToken() {
        return token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
