package com.dorsadex.core.network.callback;

import com.dorsadex.core.network.ReqError;

/**
 * Result of an API call, delivered on the main thread: the envelope's data converted to T, or the
 * error.
 */
public interface ResponseCallback<T> {

    void onSuccess(T result);

    void onError(ReqError error);
}
