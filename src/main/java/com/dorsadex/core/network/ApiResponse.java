/*
 * Immutable result of one HTTP exchange. It holds the OkHttp response, status code, raw bytes,
 * decoded text, headers, the converted body of type T and any ReqError, all fixed at construction.
 * Only the body, status, error and text are readable from outside. The text accessor refuses
 * responses whose body is a File, so download results must be read through getBody.
 */
package com.dorsadex.core.network;

import java.io.File;
import java.util.Map;

import okhttp3.Response;

/**
 * @param <T> 类型参数
 */
public class ApiResponse<T> {
    private final Response rawResponse;
    private final int statusCode;
    private final byte[] rawBody;
    private final T body;
    private final ReqError error;
    private final Map<String, String> headers;
    private final String bodyText;

    public ApiResponse(Response rawResponse, int statusCode, byte[] rawBody, String bodyText,
                       Map<String, String> headers, T body, ReqError error) {
        this.rawResponse = rawResponse;
        this.statusCode = statusCode;
        this.rawBody = rawBody;
        this.bodyText = bodyText;
        this.headers = headers;
        this.body = body;
        this.error = error;
    }

    /**
     * @return {@link T}
     */
    public T getBody() {
        return body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public ReqError getError() {
        return error;
    }

    /**
     * Throws instead of returning the text when the body is a File. A body of any other type, or a
     * null body, returns the stored text.
     */
    public String asString() {
        if (body instanceof File) {
            throw new UnsupportedOperationException("File response doesn't support string() method");
        }
        return bodyText;
    }
}
