/*
 * Passes a click on the cancel view to SelectCoinActivity.onCancelClick. DebouncingOnClickListener
 * drops a tap that arrives too soon after the last one.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelClickListener extends DebouncingOnClickListener {
    final SelectCoinActivity_ViewBinding binding;
    final SelectCoinActivity activity;

    CancelClickListener(SelectCoinActivity_ViewBinding binding, SelectCoinActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onCancelClick();
    }
}
