package com.dorsadex.core.network;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorsadex.core.network.callback.ProgressCallback;
import com.dorsadex.core.network.callback.RawCallback;
import com.dorsadex.core.network.convert.JsonConverter;
import com.dorsadex.core.network.security.ErrorReporter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs one API request and reads the response envelope.
 * <p>
 * Envelope (the server's JSON body, any HTTP status):
 * <pre>
 *   success: {"data": &lt;payload&gt;}
 *   failure: {"error": {"code": &lt;int &gt; 0&gt;, "message": "&lt;text for the user&gt;"}}
 * </pre>
 * The payload is converted to the method's Call&lt;T&gt; type with fastjson; for Call&lt;String&gt;
 * a text payload is passed as is and any other payload as its JSON text. A body that is not an
 * envelope gives no data and no error (raw callbacks still read its text through asString()),
 * except on a non-2xx status, which gives an error with the status as code. HTTP 401 is handled
 * before this by TokenRefreshInterceptor. Callbacks run on the main thread.
 */
abstract class AbstractCall<T> implements Call<T> {
    final HttpClient client;
    final ServiceMethod serviceMethod;
    private final Object[] args;

    AbstractCall(HttpClient client, ServiceMethod serviceMethod) {
        this.client = client;
        this.serviceMethod = serviceMethod;
        this.args = serviceMethod.takeArgs();
    }

    @Override
    public void enqueueRaw(final RawCallback<T> callback) {
        final Request request;
        try {
            request = buildRequest(callback);
        } catch (Exception e) {
            ErrorReporter.report(e);
            client.post(() -> callback.onFailure(AbstractCall.this, e));
            return;
        }
        client.httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull okhttp3.Call call, @NonNull IOException e) {
                client.post(() -> callback.onFailure(AbstractCall.this, e));
            }

            @Override
            public void onResponse(@NonNull okhttp3.Call call, @NonNull Response response) {
                final ApiResponse<T> result;
                try {
                    result = parse(response);
                } catch (Exception e) {
                    ErrorReporter.report(e);
                    client.post(() -> callback.onFailure(AbstractCall.this, e));
                    return;
                }
                client.post(() -> callback.onResponse(AbstractCall.this, result));
            }
        });
    }

    @Override
    public ApiResponse<T> execute() {
        try {
            Response response = client.httpClient.newCall(buildRequest(null)).execute();
            return parse(response);
        } catch (Exception e) {
            ErrorReporter.report(e);
            return new ApiResponse<>(null, 0, null, null, new HashMap<>(), null, new ReqError(e.getMessage()));
        }
    }

    private Request buildRequest(RawCallback<T> callback) {
        Request request = serviceMethod.toRequest(client, args);
        if (callback instanceof ProgressCallback && request.body() != null) {
            request = request.newBuilder()
                    .method(request.method(), new ProgressRequestBody(request.body(), (ProgressCallback) callback, client))
                    .build();
        }
        return request;
    }

    private ApiResponse<T> parse(Response response) throws IOException {
        Map<String, String> headers = new HashMap<>();
        for (String name : response.headers().names()) {
            headers.put(name, response.header(name));
        }
        byte[] bytes;
        try (ResponseBody body = response.body()) {
            bytes = body == null ? new byte[0] : body.bytes();
        }
        String text = new String(bytes, StandardCharsets.UTF_8);

        T data = null;
        ReqError error = null;
        JSONObject envelope = null;
        try {
            Object parsed = JSON.parse(text);
            if (parsed instanceof JSONObject) {
                envelope = (JSONObject) parsed;
            }
        } catch (RuntimeException notJson) {
            // Not JSON: no data and no error from the body.
        }
        if (envelope != null && envelope.get("error") != null) {
            Object err = envelope.get("error");
            if (err instanceof JSONObject) {
                JSONObject e = (JSONObject) err;
                Integer code = e.getInteger("code");
                error = new ReqError(code == null ? response.code() : code, e.getString("message"));
            } else {
                error = new ReqError(response.code(), String.valueOf(err));
            }
        } else if (envelope != null && envelope.containsKey("data")) {
            data = convert(envelope.get("data"), serviceMethod.responseType);
        }
        if (error == null && !response.isSuccessful()) {
            error = new ReqError(response.code(), response.message());
        }
        return new ApiResponse<>(response, response.code(), bytes, text, headers, data, error);
    }

    @SuppressWarnings("unchecked")
    private T convert(Object payload, Type type) {
        if (payload == null) {
            return null;
        }
        String json = payload instanceof String ? (String) payload : JSON.toJSONString(payload);
        if (type == String.class) {
            return (T) json;
        }
        return new JsonConverter<T>(type).convert(json);
    }
}
