/*
 * Adds app-wide headers to every request before it proceeds. The platform, version and User-Agent
 * values are built once at construction. The rest are read on every call: Authorization when an
 * access token is stored, Accept-Language from MarketDataManager, and appChannel. appChannel comes
 * from the stored channel preference when that is set; otherwise it is the APK channel reader's
 * value, or a default name, with _android appended.
 */
package com.dorsadex.exchange.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dorsadex.core.app.AppContext;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.prefs.AppPrefs;
import com.dorsadex.exchange.prefs.SecurePrefs;

import android.os.Build;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import channel.info.reader.util.ChannelReader;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    private final Map<String, String> headers;

    public HeaderInterceptor() {
        headers = createDefaultHeaders();
    }

    private Map<String, String> createDefaultHeaders() {
        Map<String, String> map = new HashMap<>();
        map.put("platform", "android");
        map.put("appVersion", "1.9.30");
        // The User-Agent format places the name and version first, then the OS release from
        // Build.VERSION.RELEASE inside the parentheses.
        map.put("User-Agent", String.format("%s/%s(%s;%s %s)", "abcc", "1.9.30",
                "Android", "Android", Build.VERSION.RELEASE));
        return map;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        if (!CommonUtils.isEmpty(headers)) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // addHeader appends rather than replaces, so a header of the same name already on
                // the request is sent twice.
                builder.addHeader(header.getKey(), header.getValue());
            }
        }

        String accessToken = SecurePrefs.getAccessToken();
        if (!TextUtils.isEmpty(accessToken)) {
            builder.addHeader("Authorization", accessToken);
        }

        MarketDataManager marketDataManager = MarketDataManager.getInstance();
        String language = marketDataManager.getLanguage();
        // Added unconditionally, so getLanguage must not return null, since OkHttp header values
        // must be non-null.
        builder.addHeader("Accept-Language", language);

        String appFlyerChannel = AppPrefs.getFlyerChannel();
        if (!TextUtils.isEmpty(appFlyerChannel)) {
            builder.addHeader("appChannel", appFlyerChannel);
        } else {
            String apkChannel = ChannelReader.getChannel(AppContext.getContext());
            // Example: an APK channel "gp" gives gp_android, and an empty channel gives the
            // default name followed by _android.
            builder.addHeader("appChannel", String.format("%s_%s", TextUtils.isEmpty(apkChannel) ? "abcc" : apkChannel, "android"));
        }

        return chain.proceed(builder.build());
    }
}
