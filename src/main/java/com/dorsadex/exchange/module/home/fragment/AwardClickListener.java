/*
 * Debounced click listener that hands each accepted click to MyAssetsAwardFragment.onClick, so
 * clicks that arrive in quick repeat are ignored before they reach the fragment.
 */
package com.dorsadex.exchange.module.home.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AwardClickListener extends DebouncingOnClickListener {
    final MyAssetsAwardFragment_ViewBinding binding;
    final MyAssetsAwardFragment fragment;

    AwardClickListener(MyAssetsAwardFragment_ViewBinding binding, MyAssetsAwardFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
        fragment.onClick(p0);
    }
}
