/*
 * Injects KYCNewActivity's title bar and button from the given root view; each lookup throws,
 * naming the field, when the view is missing or of another type. The layout id mCustomTitleBar
 * fills the field customTitleBar. unbind nulls target before clearing the two fields, so calling
 * it twice throws IllegalStateException.
 */
package com.dorsadex.exchange.module.kyc.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class KYCNewActivity_ViewBinding implements Unbinder {
    private KYCNewActivity target;

    @UiThread
    public KYCNewActivity_ViewBinding(KYCNewActivity target, View source) {
        this.target = target;

        target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.mCustomTitleBar, "field 'customTitleBar'", CustomTitleBar.class);
        target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.mLoginBtn, "field 'mLoginBtn'", AppCompatButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KYCNewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customTitleBar = null;
        target.mLoginBtn = null;
    }
}
