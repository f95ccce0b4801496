/*
 * Forwards a click on its view to StopOrderWarningFragment.onCloseClick, after Butter Knife's
 * DebouncingOnClickListener has filtered out rapid repeat clicks on the view.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StopOrderWarningCloseClickListener extends DebouncingOnClickListener {
  final StopOrderWarningFragment_ViewBinding binding;
  final StopOrderWarningFragment fragment;

  StopOrderWarningCloseClickListener(StopOrderWarningFragment_ViewBinding binding,
      StopOrderWarningFragment target) {
    this.binding = binding;
    fragment = target;
  }

  @Override
  public void doClick(View p0) {
    fragment.onCloseClick();
  }
}
