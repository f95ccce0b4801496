/*
 * Bridges OkHttp cookies to the WebView cookie store so that both share one session.
 */
package com.dorsadex.core.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

class WebViewCookieJar implements CookieJar {
    final HttpClient client;

    WebViewCookieJar(HttpClient client) {
        this.client = client;
    }

    @Override
    public List<Cookie> loadForRequest(@NonNull HttpUrl url) {
        String urlString = url.toString();
        String allCookies = client.cookieManager.getCookie(urlString);
        if (!TextUtils.isEmpty(allCookies)) {
            // CookieManager returns one header-style string such as "a=1; b=2", which splits into
            // two pieces that are each parsed against the request URL.
            String[] tmp = allCookies.split(";");
            List<Cookie> cookies = new ArrayList<>(tmp.length);
            for (String s : tmp) {
                Cookie cookie = Cookie.parse(url, s);
                // Pieces that Cookie.parse rejects are skipped rather than failing the request.
                if (cookie != null) {
                    cookies.add(cookie);
                }
            }
            return cookies;
        }

        return Collections.emptyList();
    }

    @Override
    public void saveFromResponse(@NonNull HttpUrl url, @NonNull List<Cookie> cookies) {
        String urlString = url.toString();
        if (!TextUtils.isEmpty(urlString)) {
            for (Cookie cookie : cookies) {
                // Each cookie is stored separately under the full request URL in its Set-Cookie
                // form, so CookieManager applies its domain, path and expiry attributes.
                client.cookieManager.setCookie(urlString, cookie.toString());
            }
        }
    }
}
