/*
 * Connects MarketsGlobalActivity's title bar, tab strip, pager and currency label to its layout.
 * The constructor finds each required view by id, failing on a missing or mistyped view, and
 * assigns the fields; unbind nulls them. The fields can be used only between construction and
 * unbind, and unbind may run only once.
 */
package com.velravo.exchange.module.market.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.dorsadex.exchange.R;

public class MarketsGlobalActivity_ViewBinding implements Unbinder {
  private MarketsGlobalActivity target;

  @UiThread
  public MarketsGlobalActivity_ViewBinding(MarketsGlobalActivity target, View source) {
    this.target = target;

    target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.dm, "field 'customTitleBar'", CustomTitleBar.class);
    target.indexMartTab = Utils.findRequiredViewAsType(source, R.id.mv, "field 'indexMartTab'", TabLayout.class);
    target.indexMarketVp = Utils.findRequiredViewAsType(source, R.id.uq, "field 'indexMarketVp'", ViewPager.class);
    target.currencyTv = Utils.findRequiredViewAsType(source, R.id.oq, "field 'currencyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketsGlobalActivity target = this.target;
    // A repeated unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTitleBar = null;
    target.indexMartTab = null;
    target.indexMarketVp = null;
    target.currencyTv = null;
  }
}
