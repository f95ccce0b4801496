/*
 * Hands debounced clicks to ChartFragment.onFullScreenClick. ButterKnife's base class drops a tap
 * that arrives while the previous one is still being dispatched.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FullScreenClickListener extends DebouncingOnClickListener {
    final ChartFragment_ViewBinding binding;
    final ChartFragment fragment;

    FullScreenClickListener(ChartFragment_ViewBinding binding, ChartFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onFullScreenClick();
    }
}
