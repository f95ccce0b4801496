/*
 * Forwards a tap to AssetDetailActivity.onDepositClick. ButterKnife's DebouncingOnClickListener
 * drops repeat taps that arrive before the main thread re-enables clicks.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DepositClickListener extends DebouncingOnClickListener {

    final AssetDetailActivity_ViewBinding binding;
    final AssetDetailActivity activity;

    DepositClickListener(AssetDetailActivity_ViewBinding binding, AssetDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onDepositClick();
    }
}
