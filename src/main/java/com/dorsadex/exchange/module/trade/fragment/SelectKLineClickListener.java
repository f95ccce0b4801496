/*
 * Forwards clicks to ChartFragment.onSelectKLineClick and passes the clicked view along.
 * ButterKnife's debounce ignores a repeat tap before the first is dispatched.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectKLineClickListener extends DebouncingOnClickListener {
    final ChartFragment_ViewBinding binding;
    final ChartFragment fragment;

    SelectKLineClickListener(ChartFragment_ViewBinding binding, ChartFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onSelectKLineClick(view);
    }
}
