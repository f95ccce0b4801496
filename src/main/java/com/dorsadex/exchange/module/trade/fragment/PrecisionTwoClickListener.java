/*
 * Forwards a click on its view to the fragment's onPrecisionTwoClick. ButterKnife's
 * DebouncingOnClickListener calls doClick only for clicks it does not filter out as too close to
 * an earlier one.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PrecisionTwoClickListener extends DebouncingOnClickListener {
  final OrderPrecisionSelectFragment_ViewBinding binding;
  final OrderPrecisionSelectFragment fragment;

  PrecisionTwoClickListener(OrderPrecisionSelectFragment_ViewBinding binding, OrderPrecisionSelectFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onPrecisionTwoClick();
  }
}
