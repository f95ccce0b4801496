/*
 * Wires TradeMainFragment's views from the inflated layout. The title, favourite and banner fields
 * are assigned, and the title, favourite and chart views get debounced click listeners that call
 * the fragment's handlers. The three clickable views are kept so unbind can detach their listeners
 * after it clears the fragment fields.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.trade.widget.EnhanceVoucherView;

public class TradeMainFragment_ViewBinding implements Unbinder {
  private TradeMainFragment target;

  private View titleView;
  private View collectView;
  private View chartView;

  @UiThread
  public TradeMainFragment_ViewBinding(final TradeMainFragment target, View source) {
    this.target = target;

    View view;
    // The message names both a field and a method because this one view fills both roles; a failed
    // lookup throws with that text.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onTitleClick'");
    // castView throws if the title view is not a TextView.
    target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_collect, "field 'vCollect' and method 'onCollectClick'");
    target.vCollect = view;
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectClick();
      }
    });
    target.mEnhanceVoucherView = Utils.findRequiredViewAsType(source, R.id.enhanceVoucherView, "field 'mEnhanceVoucherView'", EnhanceVoucherView.class);
    // The chart view is only clickable, so no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.v_chart, "method 'onChartClick'");
    chartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChartClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeMainFragment target = this.target;
    // Throws on a second unbind; target is cleared before the fields and listeners are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.vCollect = null;
    target.mEnhanceVoucherView = null;

    titleView.setOnClickListener(null);
    titleView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    chartView.setOnClickListener(null);
    chartView = null;
  }
}
