/*
 * Turns a view click into one call to the fragment's onConfirmClick(); the debouncing base class
 * ignores clicks arriving before its posted re-enable runs.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConfirmClickListener extends DebouncingOnClickListener {
  final OrderWarningFragment_ViewBinding binding;

  final OrderWarningFragment fragment;

  ConfirmClickListener(OrderWarningFragment_ViewBinding binding,
      OrderWarningFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.onConfirmClick();
  }
}
