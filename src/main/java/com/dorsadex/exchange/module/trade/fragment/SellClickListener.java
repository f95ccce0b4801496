/*
 * Hands a click to the order fragment's sell handler; the debouncing base class drops quick repeat
 * taps so they never reach onSellClick.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SellClickListener extends DebouncingOnClickListener {
  final OrderOperateFragment_ViewBinding binding;
  final OrderOperateFragment fragment;

  SellClickListener(OrderOperateFragment_ViewBinding binding, OrderOperateFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The clicked view is ignored, so any view given this listener starts a sell.
    fragment.onSellClick();
  }
}
