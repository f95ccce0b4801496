/*
 * Passes clicks to OrderFilterFragment.onFilterResetClick. ButterKnife's DebouncingOnClickListener
 * ignores extra clicks until the current one has been dispatched on the main thread.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FilterResetClickListener extends DebouncingOnClickListener {
    final OrderFilterFragment_ViewBinding binding;
    final OrderFilterFragment fragment;

    FilterResetClickListener(OrderFilterFragment_ViewBinding binding, OrderFilterFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onFilterResetClick();
    }
}
