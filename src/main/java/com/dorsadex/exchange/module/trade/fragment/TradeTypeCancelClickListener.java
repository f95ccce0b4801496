/*
 * Forwards clicks to TradeTypeSelectFragment.onCancelClick. ButterKnife's
 * DebouncingOnClickListener ignores any further tap until the current click has been dispatched on
 * the main thread.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TradeTypeCancelClickListener extends DebouncingOnClickListener {
    final TradeTypeSelectFragment_ViewBinding binding;
    final TradeTypeSelectFragment fragment;

    TradeTypeCancelClickListener(TradeTypeSelectFragment_ViewBinding binding, TradeTypeSelectFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onCancelClick();
    }
}
