/*
 * Connects an OrderListFragment to its layout. The constructor fills five view fields from source
 * and attaches click handlers to the order-type and precision labels, which call onOrderTypeClick
 * and onOrderPrecisionClick. Each clickable view is also kept in a field of its own so unbind can
 * later strip its listener. unbind clears the fragment's fields, then the listeners, and refuses a
 * second call.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  /**
   * Same view as mTvOrderType, kept here because unbind nulls the fragment's field before it
   * removes the listener.
   */
  private View viewOrderType;

  private View viewPrecision;

  @UiThread
  public OrderListFragment_ViewBinding(final OrderListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // message names the quoted field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_price_tip, "field 'mTvPriceTip'", TextView.class);
    target.mTvAmountTip = Utils.findRequiredViewAsType(source, R.id.tv_amount_tip, "field 'mTvAmountTip'", TextView.class);
    // One lookup serves both the field and the click method, and castView then checks that the
    // view really is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_order_type, "field 'mTvOrderType' and method 'onOrderTypeClick'");
    target.mTvOrderType = Utils.castView(view, R.id.tv_order_type, "field 'mTvOrderType'", TextView.class);
    viewOrderType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOrderTypeClick();
      }
    });
    // The local view is reused for the second clickable label; the first is already saved in
    // viewOrderType.
    view = Utils.findRequiredView(source, R.id.tv_precision, "field 'mTvPrecision' and method 'onOrderPrecisionClick'");
    target.mTvPrecision = Utils.castView(view, R.id.tv_precision, "field 'mTvPrecision'", TextView.class);
    viewPrecision = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOrderPrecisionClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment target = this.target;
    // The binding is single-use: after the first unbind, target is null and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvPriceTip = null;
    target.mTvAmountTip = null;
    target.mTvOrderType = null;
    target.mTvPrecision = null;

    // Detaching the listeners releases the fragment captured by the anonymous handlers.
    viewOrderType.setOnClickListener(null);
    viewOrderType = null;
    viewPrecision.setOnClickListener(null);
    viewPrecision = null;
  }
}
