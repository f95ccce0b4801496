/*
 * Debounced click handler that forwards the clicked view to DepositActivity.onCopyBeneCityClick;
 * the ButterKnife base class ignores repeat taps that arrive before it resets.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CopyBeneCityClickListener extends DebouncingOnClickListener {
    final DepositActivity_ViewBinding binding;
    final DepositActivity activity;

    CopyBeneCityClickListener(DepositActivity_ViewBinding binding, DepositActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onCopyBeneCityClick(view);
    }
}
