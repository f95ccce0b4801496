/*
 * Adapts RawCallback to a ResponseCallback. Responses go through the owning ServiceCall's
 * deliverResponse. Failures go to notifyError, which passes an empty-message ReqError, so the
 * Throwable and the Call argument are not forwarded.
 */
package com.dorsadex.core.network;

import com.dorsadex.core.network.callback.RawCallback;
import com.dorsadex.core.network.callback.ResponseCallback;

/**
 * @param <T> 类型参数
 */
class CallbackAdapter<T> implements RawCallback<T> {
    final ServiceCall<T> call;
    final ResponseCallback<T> callback;

    /**
     * @param callback 回调
     */
    CallbackAdapter(ServiceCall<T> call, ResponseCallback<T> callback) {
        this.call = call;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<T> call, ApiResponse<T> response) {
        this.call.deliverResponse(callback, response);
    }

    @Override
    public void onFailure(Call<T> call, Throwable error) {
        this.call.notifyError(callback);
    }

}
