/*
 * Forwards a tap to AssetDetailActivity.onWithDrawClick. DebouncingOnClickListener drops repeat
 * taps that arrive before clicks are re-enabled.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WithdrawClickListener extends DebouncingOnClickListener {

    final AssetDetailActivity_ViewBinding binding;
    final AssetDetailActivity activity;

    WithdrawClickListener(AssetDetailActivity_ViewBinding binding, AssetDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onWithDrawClick();
    }
}
