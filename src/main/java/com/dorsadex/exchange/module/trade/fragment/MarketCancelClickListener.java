/*
 * Forwards clicks to MarketSelectFragment.onCancelClick. The DebouncingOnClickListener base
 * ignores a second tap that arrives before the first has been dispatched.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MarketCancelClickListener extends DebouncingOnClickListener {
    final MarketSelectFragment_ViewBinding binding;
    final MarketSelectFragment fragment;

    MarketCancelClickListener(MarketSelectFragment_ViewBinding binding, MarketSelectFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onCancelClick();
    }
}
