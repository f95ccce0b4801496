/*
 * Binds DisableVerifyEmailActivity's five views from the inflated layout into its fields, and
 * clears them again in unbind. No click listeners are set here; the activity wires its own in
 * initData. The password field is bound from R.id.emailPwdItemView, an id that differs from the
 * field name. Every lookup is required, so a missing id or a wrong type fails while binding.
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
import com.dorsadex.exchange.module.global.widget.InputTimerItemView;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class DisableVerifyEmailActivity_ViewBinding implements Unbinder {
    private DisableVerifyEmailActivity target;

    @UiThread
    public DisableVerifyEmailActivity_ViewBinding(DisableVerifyEmailActivity target, View source) {
        this.target = target;

        target.inputTimerItemView = Utils.findRequiredViewAsType(source, R.id.inputTimerItemView, "field 'inputTimerItemView'", InputTimerItemView.class);
        target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.customTitleBar, "field 'customTitleBar'", CustomTitleBar.class);
        target.pwdItemView = Utils.findRequiredViewAsType(source, R.id.emailPwdItemView, "field 'pwdItemView'", InputItemView.class);
        target.emailItemView = Utils.findRequiredViewAsType(source, R.id.emailItemView, "field 'emailItemView'", InputItemView.class);
        target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirmBtn, "field 'confirmBtn'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DisableVerifyEmailActivity target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputTimerItemView = null;
        target.customTitleBar = null;
        target.pwdItemView = null;
        target.emailItemView = null;
        target.confirmBtn = null;
    }
}
