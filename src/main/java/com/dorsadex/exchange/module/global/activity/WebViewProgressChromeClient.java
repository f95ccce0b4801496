/*
 * Shows page load progress on WebViewActivity's pg1 bar and inherits the image file chooser from
 * FileChooserChromeClient. activity2 gives typed access to the bar, and activity is the one that
 * starts the picker.
 */
package com.dorsadex.exchange.module.global.activity;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

 class WebViewProgressChromeClient extends FileChooserChromeClient {
     final WebViewActivity activity2;

    WebViewProgressChromeClient(WebViewActivity activity2, Activity activity) {
        super(activity);
        this.activity2 = activity2;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // A value of 100 means the load has finished, so the bar is hidden. Any lower value shows
        // it again; for example, 40 sets the bar to 40.
        if (newProgress == 100) {
            activity2.pg1.setVisibility(View.GONE);
        } else {
            activity2.pg1.setVisibility(View.VISIBLE);
            activity2.pg1.setProgress(newProgress);
        }
    }
}
