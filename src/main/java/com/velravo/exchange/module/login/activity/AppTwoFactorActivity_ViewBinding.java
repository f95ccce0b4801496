/*
 * Binds the two-factor screen's title bar and view pager from the source view, and fails if either
 * view is missing or has the wrong type. unbind nulls both fields and the stored target.
 */
package com.velravo.exchange.module.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.lib.uiLib.CustomViewPager;
import com.dorsadex.exchange.R;

public class AppTwoFactorActivity_ViewBinding implements Unbinder {
  private AppTwoFactorActivity target;

  @UiThread
  public AppTwoFactorActivity_ViewBinding(AppTwoFactorActivity target, View source) {
    this.target = target;

    target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.dm, "field 'customTitleBar'", CustomTitleBar.class);
    // The pager must be bound before initViews runs, because that method sets its adapter.
    target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.ih, "field 'mainViewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppTwoFactorActivity target = this.target;
    // target is nulled below, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTitleBar = null;
    target.mainViewPager = null;
  }
}
