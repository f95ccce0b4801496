/*
 * Forwards each debounced click to DepositDetailActivity.onTxidClick. The clicked View is dropped
 * because that handler takes no argument.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DepositTxidClickListener extends DebouncingOnClickListener {

    final DepositDetailActivity_ViewBinding binding;
    final DepositDetailActivity activity;

    DepositTxidClickListener(DepositDetailActivity_ViewBinding binding, DepositDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onTxidClick();
    }
}
