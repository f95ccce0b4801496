package com.dorsadex.core.network.callback;

import com.dorsadex.core.network.ApiResponse;
import com.dorsadex.core.network.Call;

/**
 * The whole response (status, text, converted body, error) or the transport failure, delivered on
 * the main thread.
 */
public interface RawCallback<T> {

    void onResponse(Call<T> call, ApiResponse<T> response);

    void onFailure(Call<T> call, Throwable error);
}
