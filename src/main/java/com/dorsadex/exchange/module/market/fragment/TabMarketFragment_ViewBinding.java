/*
 * Connects the market tab fragment to its inflated layout. The constructor looks up the zone tab
 * layout and the view pager by id, assigns them to the fragment's fields, and gives the search
 * button a debouncing click listener that calls onSearchClick. unbind undoes both steps and can
 * run only once per binding.
 */
package com.dorsadex.exchange.module.market.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.global.widget.CustomParentViewPager;
import com.google.android.material.tabs.TabLayout;

public class TabMarketFragment_ViewBinding implements Unbinder {
  private TabMarketFragment target;

  /**
   * Kept only so unbind can remove the search button's listener, since the button has no field on
   * the fragment.
   */
  private View view2131296879;

  @UiThread
  public TabMarketFragment_ViewBinding(final TabMarketFragment target, View source) {
    this.target = target;

    View view;
    target.indexZoneTab = Utils.findRequiredViewAsType(source, R.id.indexZoneTab, "field 'indexZoneTab'", TabLayout.class);
    target.indexMarketVp = Utils.findRequiredViewAsType(source, R.id.indexMarketVp, "field 'indexMarketVp'", CustomParentViewPager.class);
    view = Utils.findRequiredView(source, R.id.ib_search, "method 'onSearchClick'");
    view2131296879 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexZoneTab = null;
    target.indexMarketVp = null;

    view2131296879.setOnClickListener(null);
    view2131296879 = null;
  }
}
