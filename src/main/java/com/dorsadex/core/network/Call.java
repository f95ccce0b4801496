package com.dorsadex.core.network;

import com.dorsadex.core.network.callback.RawCallback;
import com.dorsadex.core.network.callback.ResponseCallback;

/**
 * @param <T> 类型参数
 */
public interface Call<T> {
    /**
     * @param callback 回调
     * @return {@link Call<T>}
     */
    Call<T> enqueue(ResponseCallback<T> callback);

    /**
     * @param callback 回调
     */
    void enqueueRaw(RawCallback<T> callback);

    /**
     * @return {@link ApiResponse<T>}
     */
    ApiResponse<T> execute();
}
