/*
 * A debounced click listener that the mining income view binding puts on the frozen-amount
 * container. Each click calls the activity's onFrozenClick, which takes no arguments.
 */
package com.dorsadex.exchange.module.mining.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FrozenClickListener extends DebouncingOnClickListener {
    final MiningIncomeActivity_ViewBinding binding;
    final MiningIncomeActivity activity;

    FrozenClickListener(MiningIncomeActivity_ViewBinding binding, MiningIncomeActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onFrozenClick();
    }
}
