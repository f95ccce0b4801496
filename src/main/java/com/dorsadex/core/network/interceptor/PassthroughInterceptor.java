/*
 * OkHttp interceptor that forwards each request down the chain unchanged and returns whatever
 * response comes back.
 */
package com.dorsadex.core.network.interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class PassthroughInterceptor implements Interceptor {
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
