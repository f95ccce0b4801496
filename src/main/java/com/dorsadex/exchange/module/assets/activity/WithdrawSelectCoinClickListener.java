/*
 * Debounced click handler from the withdraw screen's view binding. It passes the clicked view to
 * onSelectCoinClick.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WithdrawSelectCoinClickListener extends DebouncingOnClickListener {

    final WithdrawActivity_ViewBinding binding;
    final WithdrawActivity activity;

    WithdrawSelectCoinClickListener(WithdrawActivity_ViewBinding binding, WithdrawActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Unlike the other withdraw click handlers, this one passes the view on to the activity.
        activity.onSelectCoinClick(view);
    }
}
