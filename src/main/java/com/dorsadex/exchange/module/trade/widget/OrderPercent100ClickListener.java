/*
 * Click listener that calls onPercent100Click on an OrderPercentView; its debouncing base class
 * ignores further clicks until its posted re-enable runs, so rapid taps produce one call.
 */
package com.dorsadex.exchange.module.trade.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderPercent100ClickListener extends DebouncingOnClickListener {
    final OrderPercentView view;
    final OrderPercentView_ViewBinding binding;

    OrderPercent100ClickListener(OrderPercentView_ViewBinding binding, OrderPercentView view) {
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View v) {
        view.onPercent100Click();
    }
}
