/*
 * Forwards a debounced click on the chart screen's buy view to TradeChartActivity.onBuyClick(), so
 * rapid repeat taps are collapsed into one call.
 */
package com.dorsadex.exchange.module.trade.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TradeChartBuyClickListener extends DebouncingOnClickListener {
    final TradeChartActivity activity;
    final TradeChartActivity_ViewBinding binding;

    TradeChartBuyClickListener(final TradeChartActivity_ViewBinding binding, final TradeChartActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onBuyClick();
    }
}
