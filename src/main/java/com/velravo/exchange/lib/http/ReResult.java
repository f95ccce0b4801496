/*
 * A mutable holder pairing a string payload with a ReqError. Both start null until set, and
 * neither setter checks the other.
 */
package com.velravo.exchange.lib.http;

public class ReResult {

    private String data;

    private ReqError error;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public ReqError getError() {
        return error;
    }

    public void setError(ReqError error) {
        this.error = error;
    }
}
