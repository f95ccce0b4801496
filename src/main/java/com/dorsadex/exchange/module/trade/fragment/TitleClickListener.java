/*
 * Routes clicks to TradeMainFragment.onTitleClick through ButterKnife's DebouncingOnClickListener,
 * so quick repeated taps reach it once.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TitleClickListener extends DebouncingOnClickListener {
    final TradeMainFragment_ViewBinding binding;
    final TradeMainFragment fragment;

    TitleClickListener(TradeMainFragment_ViewBinding binding, TradeMainFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onTitleClick();
    }
}
