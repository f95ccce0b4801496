/*
 * Passes clicks to OrderFilterFragment.onFilterDoneClick. The DebouncingOnClickListener base
 * ignores further clicks until the main thread has processed the current one.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FilterDoneClickListener extends DebouncingOnClickListener {
    final OrderFilterFragment_ViewBinding binding;
    final OrderFilterFragment fragment;

    FilterDoneClickListener(OrderFilterFragment_ViewBinding binding, OrderFilterFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onFilterDoneClick();
    }
}
