/*
 * Routes clicks to TradeMainFragment.onChartClick through ButterKnife's DebouncingOnClickListener,
 * so repeated taps in quick succession reach the handler only once.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChartClickListener extends DebouncingOnClickListener {
    final TradeMainFragment_ViewBinding binding;
    final TradeMainFragment fragment;

    ChartClickListener(TradeMainFragment_ViewBinding binding, TradeMainFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onChartClick();
    }
}
