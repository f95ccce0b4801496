package com.dorsadex.core.network;

/**
 * The error a request ends with: the code and message from the response envelope's "error"
 * object, the HTTP status when the envelope has none, or code 0 for errors raised on the device
 * (no connection, empty data).
 */
public class ReqError {
    private final int code;
    private final String message;

    public ReqError(String message) {
        this(0, message);
    }

    public ReqError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ReqError{code=" + code + ", message='" + message + "'}";
    }
}
