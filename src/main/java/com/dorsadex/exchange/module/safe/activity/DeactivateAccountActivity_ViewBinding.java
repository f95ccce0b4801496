/*
 * Connects DeactivateAccountActivity to its layout. It binds the title bar, binds the account row
 * both as a field and as the click source for onClick, and undoes all of this in unbind.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class DeactivateAccountActivity_ViewBinding implements Unbinder {
    private DeactivateAccountActivity target;

    /**
     * Keeps the row view so unbind can remove the listener even after the activity's field is set
     * to null.
     */
    private View accountLinView;

    @UiThread
    public DeactivateAccountActivity_ViewBinding(final DeactivateAccountActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.customTitleBar, "field 'titleBar'", CustomTitleBar.class);
        // One required lookup serves both the field and the click binding. castView then checks
        // that the view really is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.accountLin, "field 'accountLin' and method 'onClick'");
        target.accountLin = Utils.castView(view, R.id.accountLin, "field 'accountLin'", LinearLayout.class);
        accountLinView = view;
        view.setOnClickListener(new DeactivateAccountClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        DeactivateAccountActivity target = this.target;
        // Guards against a second unbind, which would otherwise dereference views that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.accountLin = null;

        accountLinView.setOnClickListener(null);
        accountLinView = null;
    }
}
