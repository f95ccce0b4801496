/*
 * Forwards clicks to TradeTypeSelectFragment.onstopClick. The DebouncingOnClickListener base drops
 * a second tap that arrives before the first has been dispatched.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StopClickListener extends DebouncingOnClickListener {
    final TradeTypeSelectFragment_ViewBinding binding;
    final TradeTypeSelectFragment fragment;

    StopClickListener(TradeTypeSelectFragment_ViewBinding binding, TradeTypeSelectFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onstopClick();
    }
}
