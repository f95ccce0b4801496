/*
 * Forwards clicks to TradeTypeSelectFragment.onLimitPriceClick. The DebouncingOnClickListener base
 * drops a second tap arriving before the first is dispatched.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LimitPriceClickListener extends DebouncingOnClickListener {
    final TradeTypeSelectFragment_ViewBinding binding;
    final TradeTypeSelectFragment fragment;

    LimitPriceClickListener(TradeTypeSelectFragment_ViewBinding binding, TradeTypeSelectFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onLimitPriceClick();
    }
}
