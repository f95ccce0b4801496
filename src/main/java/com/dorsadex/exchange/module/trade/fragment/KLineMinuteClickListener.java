/*
 * Passes clicks to ChartForKlineFragment.onKLineMinuteClick. ButterKnife's debouncing base class
 * ignores taps arriving before the previous click has finished dispatching.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class KLineMinuteClickListener extends DebouncingOnClickListener {
    final ChartForKlineFragment_ViewBinding binding;
    final ChartForKlineFragment fragment;

    KLineMinuteClickListener(ChartForKlineFragment_ViewBinding binding, ChartForKlineFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onKLineMinuteClick();
    }
}
