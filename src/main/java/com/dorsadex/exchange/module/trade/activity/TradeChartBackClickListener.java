/*
 * Forwards a debounced click on the chart screen's back view to TradeChartActivity.onBackClick(),
 * so rapid repeat taps are collapsed into one call.
 */
package com.dorsadex.exchange.module.trade.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TradeChartBackClickListener extends DebouncingOnClickListener {
    final TradeChartActivity activity;
    final TradeChartActivity_ViewBinding binding;

    TradeChartBackClickListener(final TradeChartActivity_ViewBinding binding, final TradeChartActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onBackClick();
    }
}
