/*
 * Click listener that calls onMarketClick on a MarketSelection; its debouncing base class ignores
 * further clicks until its posted re-enable runs, so rapid taps produce one call.
 */
package com.dorsadex.exchange.module.trade.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MarketClickListener extends DebouncingOnClickListener {
    final MarketSelection selection;
    final MarketSelection_ViewBinding binding;

    MarketClickListener(MarketSelection_ViewBinding binding, MarketSelection selection) {
        this.binding = binding;
        this.selection = selection;
    }
    @Override
    public void doClick(View v) {
        selection.onMarketClick();
    }
}
