/*
 * Click listener that calls onClock6Click on a KLineClockSelectView; its debouncing base class
 * ignores further clicks until its posted re-enable runs, so rapid taps produce one call.
 */
package com.dorsadex.exchange.module.trade.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class KLineClock6ClickListener extends DebouncingOnClickListener {
    final KLineClockSelectView_ViewBinding binding;
    final KLineClockSelectView view;

    KLineClock6ClickListener(KLineClockSelectView_ViewBinding binding, KLineClockSelectView view) {
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View v) {
        view.onClock6Click();
    }
}
