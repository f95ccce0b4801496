/*
 * Forwards a click to OrderListFragment.onOrderPrecisionClick. Butter Knife's debouncing drops a
 * click that comes right after an earlier one.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderPrecisionClickListener extends DebouncingOnClickListener {
  final OrderListFragment_ViewBinding binding;

  final OrderListFragment fragment;

  OrderPrecisionClickListener(OrderListFragment_ViewBinding binding, OrderListFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onOrderPrecisionClick();
  }
}
