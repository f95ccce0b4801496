/*
 * Back-key listener for the certificate error dialog built by CustomWebViewClient. It cancels the
 * pending SslErrorHandler and closes the dialog, giving back the same outcome as the cancel
 * button.
 */
package com.dorsadex.exchange.module.global.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;

 class SslKeyListener implements DialogInterface.OnKeyListener {
     final CustomWebViewClient client;
     final SslErrorHandler sslHandler;

    SslKeyListener(CustomWebViewClient client, SslErrorHandler sslHandler) {
        this.client = client;
        this.sslHandler = sslHandler;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the release of the back key counts, so one press cancels once. Other keys and the
        // key-down event return false and keep their default handling.
        if ((event.getAction() == KeyEvent.ACTION_UP) && keyCode == KeyEvent.KEYCODE_BACK) {
            sslHandler.cancel();
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
