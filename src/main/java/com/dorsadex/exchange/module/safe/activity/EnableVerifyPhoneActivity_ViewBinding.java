/*
 * Butter Knife binding that fills the four @BindView fields of EnableVerifyPhoneActivity from the
 * inflated view and clears them again on unbind. The constructor needs the layout already inflated
 * in source, because each lookup is required.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.global.widget.InputPhoneItemView;
import com.dorsadex.exchange.module.global.widget.InputTimerItemView;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class EnableVerifyPhoneActivity_ViewBinding implements Unbinder {
    private EnableVerifyPhoneActivity target;

    @UiThread
    public EnableVerifyPhoneActivity_ViewBinding(EnableVerifyPhoneActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or its view has
        // another type, so a layout change must keep these ids and classes.
        target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'customTitleBar'", CustomTitleBar.class);
        target.phoneItemView = Utils.findRequiredViewAsType(source, R.id.phone_item, "field 'phoneItemView'", InputPhoneItemView.class);
        target.inputTimerItemView = Utils.findRequiredViewAsType(source, R.id.input_timer_item_view, "field 'inputTimerItemView'", InputTimerItemView.class);
        target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnableVerifyPhoneActivity target = this.target;
        // unbind works once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.customTitleBar = null;
        target.phoneItemView = null;
        target.inputTimerItemView = null;
        target.confirmBtn = null;
    }
}
