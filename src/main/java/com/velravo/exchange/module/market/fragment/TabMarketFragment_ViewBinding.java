/*
 * Binds the tab layout and pager fields and wires R.id.gw clicks to onSearchClick when
 * constructed; unbind clears the fields and the click listener.
 */
package com.velravo.exchange.module.market.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class TabMarketFragment_ViewBinding implements Unbinder {
  private TabMarketFragment target;

  /**
   * Kept so unbind can detach the listener from the search view.
   */
  private View view2131296537;

  @UiThread
  public TabMarketFragment_ViewBinding(final TabMarketFragment target, View source) {
    this.target = target;

    target.indexMartTab = Utils.findRequiredViewAsType(source, R.id.mv, "field 'indexMartTab'", TabLayout.class);
    target.indexMarketVp = Utils.findRequiredViewAsType(source, R.id.uq, "field 'indexMarketVp'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.gw, "method 'onSearchClick'");
    view2131296537 = view;
    // DebouncingOnClickListener drops clicks that follow one still being handled, so rapid taps
    // open search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabMarketFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexMartTab = null;
    target.indexMarketVp = null;

    // Removing the listener drops its reference to target.
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
  }
}
