/*
 * Mutable pair of a response string and a ReqError, both null until set.
 */
package com.dorsadex.core.network;

public class ReResult {
    private String data;
    private ReqError error;

    public String getData() {
        return data;
    }

    public ReqError getError() {
        return error;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setError(ReqError error) {
        this.error = error;
    }
}
