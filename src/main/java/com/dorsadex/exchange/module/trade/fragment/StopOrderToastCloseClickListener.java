/*
 * Forwards a click on its view to StopOrderToastFragment.onCloseClick, after Butter Knife's
 * DebouncingOnClickListener has filtered out rapid repeat clicks on it.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StopOrderToastCloseClickListener extends DebouncingOnClickListener {
  final StopOrderToastFragment_ViewBinding binding;
  final StopOrderToastFragment fragment;

  StopOrderToastCloseClickListener(StopOrderToastFragment_ViewBinding binding,
      StopOrderToastFragment target) {
    this.binding = binding;
    fragment = target;
  }

  @Override
  public void doClick(View p0) {
    fragment.onCloseClick();
  }
}
