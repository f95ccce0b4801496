/*
 * Sends taps to TradeMainFragment.onCollectClick. The ButterKnife base class suppresses a second
 * tap that arrives before the first one's dispatch completes.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CollectClickListener extends DebouncingOnClickListener {
    final TradeMainFragment_ViewBinding binding;
    final TradeMainFragment fragment;

    CollectClickListener(TradeMainFragment_ViewBinding binding, TradeMainFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onCollectClick();
    }
}
