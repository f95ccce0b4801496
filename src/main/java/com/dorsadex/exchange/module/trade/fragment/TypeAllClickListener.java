/*
 * Forwards a click on its view to the fragment's onTypeAllClick. ButterKnife's
 * DebouncingOnClickListener calls doClick only for clicks it does not filter out as too close to
 * an earlier one.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TypeAllClickListener extends DebouncingOnClickListener {
  final OrderTypeSelectFragment_ViewBinding binding;
  final OrderTypeSelectFragment fragment;

  TypeAllClickListener(OrderTypeSelectFragment_ViewBinding binding, OrderTypeSelectFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onTypeAllClick();
  }
}
