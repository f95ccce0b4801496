/*
 * Forwards a click on its view to ChartForKlineFragment.onKLineDayClick, after Butter Knife's
 * DebouncingOnClickListener has filtered out rapid repeat clicks.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class KLineDayClickListener extends DebouncingOnClickListener {
  final ChartForKlineFragment_ViewBinding binding;
  final ChartForKlineFragment fragment;

  KLineDayClickListener(ChartForKlineFragment_ViewBinding binding,
      ChartForKlineFragment target) {
    this.binding = binding;
    fragment = target;
  }

  @Override
  public void doClick(View p0) {
    fragment.onKLineDayClick();
  }
}
