/*
 * Negative-button listener for the certificate error dialog built by CustomWebViewClient. It
 * cancels the pending SslErrorHandler, so the WebView does not go on loading that page.
 */
package com.dorsadex.exchange.module.global.activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

 class SslCancelClickListener implements DialogInterface.OnClickListener {
     final CustomWebViewClient client;
     final SslErrorHandler sslHandler;

    SslCancelClickListener(CustomWebViewClient client, SslErrorHandler sslHandler) {
        this.client = client;
        this.sslHandler = sslHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        sslHandler.cancel();
    }
}
