/*
 * Turns a debounced click on the cancel view into a call to the search screen's cancelSearch,
 * which hides the keyboard and finishes the activity.
 */
package com.dorsadex.exchange.module.market.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelSearchClickListener extends DebouncingOnClickListener {

    final MarketSearchActivity_ViewBinding binding;
    final MarketSearchActivity activity;

    CancelSearchClickListener(MarketSearchActivity_ViewBinding binding, MarketSearchActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.cancelSearch();
    }
}
