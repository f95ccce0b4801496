/*
 * Hands a click to the order fragment's buy handler; the debouncing base class drops quick repeat
 * taps so they never reach onBuyClick.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BuyClickListener extends DebouncingOnClickListener {
  final OrderOperateFragment_ViewBinding binding;
  final OrderOperateFragment fragment;

  BuyClickListener(OrderOperateFragment_ViewBinding binding, OrderOperateFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The clicked view is ignored, so any view given this listener starts a buy.
    fragment.onBuyClick();
  }
}
