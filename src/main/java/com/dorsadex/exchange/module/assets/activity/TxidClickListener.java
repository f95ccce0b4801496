/*
 * Forwards a tap on the txid view to WithDrawDetailActivity.onTxidClick. DebouncingOnClickListener
 * drops repeat taps that arrive before clicks are re-enabled.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TxidClickListener extends DebouncingOnClickListener {

    final WithDrawDetailActivity_ViewBinding binding;
    final WithDrawDetailActivity activity;

    TxidClickListener(WithDrawDetailActivity_ViewBinding binding, WithDrawDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onTxidClick();
    }
}
