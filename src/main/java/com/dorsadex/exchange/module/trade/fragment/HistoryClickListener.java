/*
 * Forwards clicks to OpenOrderFragment.onHistoryClick. ButterKnife's DebouncingOnClickListener
 * suppresses rapid repeat taps, so the handler runs once per burst.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HistoryClickListener extends DebouncingOnClickListener {
    final OpenOrderFragment_ViewBinding binding;
    final OpenOrderFragment fragment;

    HistoryClickListener(OpenOrderFragment_ViewBinding binding, OpenOrderFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onHistoryClick();
    }
}
