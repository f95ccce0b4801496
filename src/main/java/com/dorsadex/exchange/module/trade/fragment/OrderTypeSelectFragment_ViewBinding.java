/*
 * Attaches click handlers for the three order-type views, each calling the matching method on
 * OrderTypeSelectFragment; no fields of the fragment are filled. The three views are kept in
 * fields so unbind can remove their listeners, and unbind can run only once.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class OrderTypeSelectFragment_ViewBinding implements Unbinder {
  private OrderTypeSelectFragment target;

  private View viewTypeAll;

  private View viewTypeBid;

  private View viewTypeAsk;

  @UiThread
  public OrderTypeSelectFragment_ViewBinding(final OrderTypeSelectFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws if tv_type_all is absent from source, and the message names
    // onTypeAllClick.
    view = Utils.findRequiredView(source, R.id.tv_type_all, "method 'onTypeAllClick'");
    viewTypeAll = view;
    // The debouncing listener drops rapid repeat clicks, so one tap reports one type.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTypeAllClick();
      }
    });
    // Each view gets its own listener, so the order of registration has no effect on which handler
    // runs.
    view = Utils.findRequiredView(source, R.id.tv_type_bid, "method 'onTypeBidClick'");
    viewTypeBid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTypeBidClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_ask, "method 'onTypeAskClick'");
    viewTypeAsk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTypeAskClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners releases the fragment captured by the anonymous handlers.
    viewTypeAll.setOnClickListener(null);
    viewTypeAll = null;
    viewTypeBid.setOnClickListener(null);
    viewTypeBid = null;
    viewTypeAsk.setOnClickListener(null);
    viewTypeAsk = null;
  }
}
