/*
 * WebChromeClient that answers a page's file input by opening the system image picker from the
 * hosting activity, with request code 1001. onShowFileChooser stores the page's callback in
 * uploadMessageArray and starts the chooser. The callback fields are public, so whoever receives
 * result 1001 can pass the picked Uri back to the page through them.
 */
package com.dorsadex.exchange.module.global.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

public abstract class FileChooserChromeClient extends WebChromeClient {

    private final Activity activity;
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageArray;
    public Uri cameraImageUri = null;

    public FileChooserChromeClient(Activity activity) {
        this.activity = activity;
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, ValueCallback<Uri[]> valueCallbacks, String acceptType) {
        uploadMessage = valueCallback;
        uploadMessageArray = valueCallbacks;
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            Intent chooser = Intent.createChooser(intent, "Image Chooser");
            activity.startActivityForResult(chooser, 1001);
        } catch (Exception e) {
            // When the chooser cannot be started, the exception text is shown in a long toast and
            // the stored callbacks stay set.
            Toast.makeText(activity, "Chrome Exception:" + e, Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Grants the request without remembering it
        callback.invoke(origin, true, false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    //For Android 5.0+
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning true keeps the page's request open until the stored callback is invoked. The
        // single-Uri slot is set to null.
        openFileChooser(null, filePathCallback, "");
        return true;
    }
}
