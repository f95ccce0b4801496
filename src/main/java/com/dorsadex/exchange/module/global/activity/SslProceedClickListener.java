/*
 * Positive-button listener for the certificate error dialog built by CustomWebViewClient. It calls
 * proceed on the pending SslErrorHandler, so the WebView goes on loading despite the failed
 * certificate check.
 */
package com.dorsadex.exchange.module.global.activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

 class SslProceedClickListener implements DialogInterface.OnClickListener {
     final CustomWebViewClient client;
     final SslErrorHandler sslHandler;

    SslProceedClickListener(CustomWebViewClient client, SslErrorHandler sslHandler) {
        this.client = client;
        this.sslHandler = sslHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        sslHandler.proceed();
    }
}
