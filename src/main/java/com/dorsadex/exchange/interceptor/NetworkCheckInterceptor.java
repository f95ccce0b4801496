/*
 * Checks connectivity before each request and, when offline, posts a toast through HttpClient. The
 * request proceeds either way, so the toast only warns and the call then succeeds or fails on its
 * own.
 */
package com.dorsadex.exchange.interceptor;

import androidx.annotation.NonNull;

import com.dorsadex.core.app.AppContext;
import com.dorsadex.core.network.HttpClient;
import com.dorsadex.core.util.NetworkUtils;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class NetworkCheckInterceptor implements Interceptor {
    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        //查询网络是否能用
        if (!NetworkUtils.isConnected(AppContext.getContext())){
            HttpClient.getInstance().post(() -> ToastUtils.show(R.string.network_unavaliable));
        }
        return chain.proceed(chain.request());
    }
}
