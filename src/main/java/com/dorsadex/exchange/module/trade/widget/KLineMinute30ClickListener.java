/*
 * Click listener that calls onMinute30Click on a KLineMinuteSelectView; its debouncing base class
 * ignores further clicks until its posted re-enable runs, so rapid repeated taps produce a single
 * call.
 */
package com.dorsadex.exchange.module.trade.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class KLineMinute30ClickListener extends DebouncingOnClickListener {
    final KLineMinuteSelectView_ViewBinding binding;
    final KLineMinuteSelectView view;

    KLineMinute30ClickListener(KLineMinuteSelectView_ViewBinding binding, KLineMinuteSelectView view) {
        this.binding = binding;
        this.view = view;
    }
    @Override
    public void doClick(View v) {
        view.onMinute30Click();
    }
}
