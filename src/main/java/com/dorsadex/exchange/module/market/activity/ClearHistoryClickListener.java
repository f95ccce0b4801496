/*
 * Turns a debounced click on the clear view into a call to clearHis, which empties the cached
 * search history and the list on screen.
 */
package com.dorsadex.exchange.module.market.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClearHistoryClickListener extends DebouncingOnClickListener {

    final MarketSearchActivity_ViewBinding binding;
    final MarketSearchActivity activity;

    ClearHistoryClickListener(MarketSearchActivity_ViewBinding binding, MarketSearchActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.clearHis();
    }
}
