/*
 * WebViewClient for an in-app page that decides where each navigated URL goes and how certificate
 * errors are met. URLs starting with http are loaded again in the same WebView, and URLs
 * containing the custom scheme checked below go to DeepLinkRouter. Any other URL is handed to the
 * system as an ACTION_VIEW intent. On a certificate error it shows a dialog; its two buttons and
 * the back key are wired to SslProceedClickListener, SslCancelClickListener and SslKeyListener,
 * and each of them holds the same SslErrorHandler.
 */
package com.dorsadex.exchange.module.global.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.dorsadex.core.util.Logger;
import com.dorsadex.exchange.util.DeepLinkRouter;

public class CustomWebViewClient extends WebViewClient {

    private final Activity activity;

    public CustomWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // The build flavour is fixed to "online", which sends no credentials
        int flavorIndex;
        if ("online".hashCode() != -1012222381) {
            flavorIndex = -1;
        } else {
            flavorIndex = 0;
        }
        if (flavorIndex != 0) {
            if (flavorIndex != 1) {
                if (flavorIndex == 2 || flavorIndex == 3) {
                    handler.proceed("AUTH_USER_PLACEHOLDER", "AUTH_PASSWORD_PLACEHOLDER");
                }
            } else {
                handler.proceed("ADMIN_USER_PLACEHOLDER", "ADMIN_PASSWORD_PLACEHOLDER");
            }
        }
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The page load waits on this handler. The positive button calls proceed, while the
        // negative button and the back key call cancel.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("ssl证书验证失败");
        builder.setPositiveButton("继续", new SslProceedClickListener(this, handler));
        builder.setNegativeButton("取消", new SslCancelClickListener(this, handler));
        builder.setOnKeyListener(new SslKeyListener(this, handler));
        builder.create().show();
    }


    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A null or empty URL is reported as handled, so the WebView loads nothing.
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        // Web URLs stay in this view rather than opening a browser. Returning true tells the
        // WebView that this call has already dealt with the navigation.
        if (url.startsWith("http") || url.startsWith("https")) {
            view.loadUrl(url);
            return true;
        } else {
            // A URL with this scheme anywhere in the string is routed inside the app instead of
            // through the system.
            if (url.contains("abcc://")) {
                DeepLinkRouter.handleUrl(url, activity);
                return true;
            }
            // Other schemes are offered to whichever installed app declares it can view them.
            Intent intent;
            try {
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                activity.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                Logger.log("App 未安装");
            }
            // When no app can open the URL, returning false lets the WebView try to load it
            // itself.
            return false;
        }
    }
}
