/*
 * Binds DisableVerifyGoogleActivity's title bar, password and code inputs and confirm button from
 * the inflated layout into its fields. unbind sets each one to null. There are no click bindings,
 * because the activity sets its own listeners. Every lookup is required, so a missing id or a view
 * of the wrong type makes the constructor throw.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class DisableVerifyGoogleActivity_ViewBinding implements Unbinder {
    private DisableVerifyGoogleActivity target;

    @UiThread
    public DisableVerifyGoogleActivity_ViewBinding(DisableVerifyGoogleActivity target, View source) {
        this.target = target;

        target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.customTitleBar, "field 'customTitleBar'", CustomTitleBar.class);
        // The password field is looked up by R.id.pwdItemView. The email screen uses a different
        // id for its password field.
        target.pwdItemView = Utils.findRequiredViewAsType(source, R.id.pwdItemView, "field 'pwdItemView'", InputItemView.class);
        target.codeItemView = Utils.findRequiredViewAsType(source, R.id.codeItemView, "field 'codeItemView'", InputItemView.class);
        target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirmBtn, "field 'confirmBtn'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DisableVerifyGoogleActivity target = this.target;
        // A second unbind throws, because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customTitleBar = null;
        target.pwdItemView = null;
        target.codeItemView = null;
        target.confirmBtn = null;
    }
}
