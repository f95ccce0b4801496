/*
 * Binds the title bar and view pager of AppTwoFactorActivity by id in its constructor and clears
 * both fields in unbind.
 */
package com.dorsadex.exchange.module.account.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.uiLib.CustomTitleBar;
import com.dorsadex.exchange.uiLib.CustomViewPager;

public class AppTwoFactorActivity_ViewBinding implements Unbinder {
    private AppTwoFactorActivity target;

    @UiThread
    public AppTwoFactorActivity_ViewBinding(AppTwoFactorActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the requested type.
        target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.custom_title_bar, "field 'customTitleBar'", CustomTitleBar.class);
        target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.main_view_pager, "field 'mainViewPager'", CustomViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppTwoFactorActivity target = this.target;
        // Calling unbind twice fails here, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customTitleBar = null;
        target.mainViewPager = null;
    }
}
