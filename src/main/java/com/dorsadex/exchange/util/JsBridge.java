/*
 * Base for a JavaScript bridge. Page scripts can call the @JavascriptInterface methods, and each
 * one forwards to one of three abstract handlers that a subclass implements. The no-argument
 * success and failure calls pass "" instead of a message.
 */
package com.dorsadex.exchange.util;

import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;

public abstract class JsBridge {

    public final String interfaceName = "AndroidJSInterface";

    /**
     * WebView calls these methods on its own background thread, not the main thread, so handlers
     * that touch views must switch threads.
     */
    @JavascriptInterface
    public void onJSSuccess() {
        handleSuccess("");
    }

    @JavascriptInterface
    public void onJSFailure() {
        handleFailure("");
    }

    @JavascriptInterface
    public void onJSMessage(@Nullable String message) {
        handleMessage(message);
    }

    @JavascriptInterface
    public void onJSFailure(@Nullable String message) {
        handleFailure(message);
    }

    @JavascriptInterface
    public void onJSSuccess(@Nullable String message) {
        handleSuccess(message);
    }

    public abstract void handleSuccess(@Nullable String message);

    public abstract void handleFailure(@Nullable String message);

    public abstract void handleMessage(@Nullable String message);
}
