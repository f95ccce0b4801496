/*
 * Butter Knife binder that assigns the tab layout, pager and title bar of DepositHistoryActivity
 * from the inflated layout and clears them in unbind; no click handlers are bound.
 */
package com.velravo.exchange.module.assets.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.dorsadex.exchange.R;

public class DepositHistoryActivity_ViewBinding implements Unbinder {
  private DepositHistoryActivity target;

  @UiThread
  public DepositHistoryActivity_ViewBinding(DepositHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or has the wrong type.
    target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.mt, "field 'mTableLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.un, "field 'mViewPager'", ViewPager.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.dm, "field 'mTitleBar'", CustomTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositHistoryActivity target = this.target;
    // A second unbind throws, so the activity fields are nulled only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTableLayout = null;
    target.mViewPager = null;
    target.mTitleBar = null;
  }
}
