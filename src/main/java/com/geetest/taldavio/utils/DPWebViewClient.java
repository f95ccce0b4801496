/*
 * WebView client that enables JavaScript and, when the ggdfirst preference is non-empty, sets
 * window.__geeguardAppId to it by running a script on every resource load.
 */
package com.geetest.taldavio.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DPWebViewClient extends WebViewClient {

    private String appid = null;

    @SuppressLint("SetJavaScriptEnabled")
    public DPWebViewClient(WebView view) {
        // With a null view or an empty preference, appid stays null and onLoadResource injects
        // nothing.
        if (view != null) {
            view.getSettings().setJavaScriptEnabled(true);
            if (!TextUtils.isEmpty(PreferenceUtils.getString(view.getContext(), "ggdfirst", ""))) {
                appid = PreferenceUtils.getString(view.getContext(), "ggdfirst", "");
            }
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        if (!TextUtils.isEmpty(appid)) {
            // escape the id so it cannot break out of the JS string literal
            String safeAppId = appid.replace("\\", "\\\\").replace("'", "\\'");
            // The script defines LoadJS and calls it at once, so the assignment repeats on each
            // load.
            String js = "javascript:function LoadJS(fileUrl) {window.__geeguardAppId ='" + safeAppId + "'} LoadJS();";
            view.loadUrl(js);
        }
    }
}
