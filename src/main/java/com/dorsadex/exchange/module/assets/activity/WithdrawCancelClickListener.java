/*
 * Forwards a tap on the withdrawal detail screen's cancel control to
 * WithDrawDetailActivity.onCancelClick. The butterknife debouncing superclass calls doClick and
 * drops further taps until it re-enables clicks.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced, so rapid repeated taps on cancel open only one confirmation dialog.
 */
class WithdrawCancelClickListener extends DebouncingOnClickListener {

    final WithDrawDetailActivity_ViewBinding binding;
    final WithDrawDetailActivity activity;

    WithdrawCancelClickListener(WithDrawDetailActivity_ViewBinding binding, WithDrawDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onCancelClick();
    }
}
