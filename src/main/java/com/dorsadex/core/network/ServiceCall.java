/*
 * Call implementation for service-interface methods. enqueue wraps the ResponseCallback in a
 * CallbackAdapter, and raw results return here to be sorted into success or error.
 */
package com.dorsadex.core.network;

import android.text.TextUtils;

import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.network.security.ErrorReporter;
import com.dorsadex.core.util.ToastUtils;

class ServiceCall<T> extends AbstractCall<T> {

    /**
     * @param client  客户端
     * @param service 服务
     */
    ServiceCall(HttpClient client, ServiceMethod service) {
        super(client, service);
    }

    void notifyError(ResponseCallback<T> callback) {
        if (callback != null) {
            try {
                callback.onError(new ReqError(""));
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
    }

    @Override
    public Call<T> enqueue(final ResponseCallback<T> callback) {
        enqueueRaw(new CallbackAdapter<>(this, callback));
        return this;
    }

    final void deliverResponse(ResponseCallback<T> callback, ApiResponse<T> string) {
        if (callback == null) {
            return;
        }
        try {
            final ReqError error = string.getError();
            // An error with code 0 or below ends delivery silently, with no callback at all. A
            // positive code shows its non-empty message as a toast before onError.
            if (error != null) {
                if (error.getCode() > 0) {
                    String msg = error.getMessage();
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.show(msg);
                    }
                    callback.onError(error);
                }
                return;
            }
            T val = string.getBody();
            if (val != null) {
                callback.onSuccess(val);
            } else {
                // The body is null here, so this returns the stored text without throwing.
                string.asString();
                callback.onError(new ReqError("response data is null"));
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
            callback.onError(new ReqError(""));
        }
    }

}
