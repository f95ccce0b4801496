/*
 * Attaches debounced click listeners to the order-type dialog's market price, limit price, stop
 * and cancel views, each calling the matching fragment method. The views are kept so unbind can
 * detach them. No fragment fields are assigned, so unbind only clears this binding's own
 * references.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class TradeTypeSelectFragment_ViewBinding implements Unbinder {
  private TradeTypeSelectFragment target;

  private View marketPriceView;
  private View limitPriceView;
  private View stopView;
  private View cancelView;

  @UiThread
  public TradeTypeSelectFragment_ViewBinding(final TradeTypeSelectFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the quoted method name in its message, if the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_marketPrice, "method 'onMarketPriceClick'");
    marketPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMarketPriceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_limitPrice, "method 'onLimitPriceClick'");
    limitPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLimitPriceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stop, "method 'onstopClick'");
    stopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onstopClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding twice throws; target is nulled before the four listeners are removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    marketPriceView.setOnClickListener(null);
    marketPriceView = null;
    limitPriceView.setOnClickListener(null);
    limitPriceView = null;
    stopView.setOnClickListener(null);
    stopView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
