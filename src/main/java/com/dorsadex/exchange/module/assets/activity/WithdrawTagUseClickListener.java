/*
 * Debounced click handler from the withdraw screen's view binding. A tap on the tag-use control is
 * forwarded to onTagUseClick.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WithdrawTagUseClickListener extends DebouncingOnClickListener {

    final WithdrawActivity_ViewBinding binding;
    final WithdrawActivity activity;

    WithdrawTagUseClickListener(WithdrawActivity_ViewBinding binding, WithdrawActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onTagUseClick();
    }
}
