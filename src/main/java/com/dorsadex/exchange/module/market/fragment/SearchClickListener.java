/*
 * A click listener that forwards each click to the fragment's onSearchClick; the base class
 * debounces repeated taps.
 */
package com.dorsadex.exchange.module.market.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchClickListener extends DebouncingOnClickListener {
    final TabMarketFragment_ViewBinding binding;
    final TabMarketFragment fragment;

    SearchClickListener(TabMarketFragment_ViewBinding binding, TabMarketFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onSearchClick();
    }
}
