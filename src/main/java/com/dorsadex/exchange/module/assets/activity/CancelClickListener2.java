package com.dorsadex.exchange.module.assets.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced, so rapid repeated taps on cancel open only one confirmation dialog.
 */
class CancelClickListener2 extends DebouncingOnClickListener {

    final WithDrawDetailActivity_ViewBinding binding;
    final WithDrawDetailActivity activity;

    CancelClickListener2(WithDrawDetailActivity_ViewBinding binding, WithDrawDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onCancelClick();
    }
}
