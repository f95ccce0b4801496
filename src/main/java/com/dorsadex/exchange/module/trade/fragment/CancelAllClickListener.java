/*
 * Forwards clicks to OpenOrderFragment.onCancelAllClick. ButterKnife's DebouncingOnClickListener
 * drops clicks that arrive before its re-enable post runs, so a quick double tap calls it once.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelAllClickListener extends DebouncingOnClickListener {
    final OpenOrderFragment_ViewBinding binding;
    final OpenOrderFragment fragment;

    CancelAllClickListener(OpenOrderFragment_ViewBinding binding, OpenOrderFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onCancelAllClick();
    }
}
