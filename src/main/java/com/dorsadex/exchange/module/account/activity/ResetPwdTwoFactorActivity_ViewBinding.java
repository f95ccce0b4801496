/*
 * Binds ResetPwdTwoFactorActivity's title bar and view pager fields from its layout, failing if
 * either id is missing or has the wrong type. It attaches no click listeners, so unbind, which may
 * run only once, just nulls the two fields.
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

public class ResetPwdTwoFactorActivity_ViewBinding implements Unbinder {
  private ResetPwdTwoFactorActivity target;

  @UiThread
  public ResetPwdTwoFactorActivity_ViewBinding(ResetPwdTwoFactorActivity target, View source) {
    this.target = target;

    target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.customTitleBar, "field 'customTitleBar'", CustomTitleBar.class);
    target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.mainViewPager, "field 'mainViewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdTwoFactorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTitleBar = null;
    target.mainViewPager = null;
  }
}
