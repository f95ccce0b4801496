/*
 * Turns a view click into one call to the fragment's onTypeAskClick(); the debouncing base class
 * ignores clicks that arrive before its posted re-enable runs.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TypeAskClickListener extends DebouncingOnClickListener {
  final OrderTypeSelectFragment_ViewBinding binding;

  final OrderTypeSelectFragment fragment;

  TypeAskClickListener(OrderTypeSelectFragment_ViewBinding binding,
      OrderTypeSelectFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.onTypeAskClick();
  }
}
