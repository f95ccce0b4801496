/*
 * Routes clicks on a view bound for RelateTelegramActivity to onNextClick. ButterKnife's
 * DebouncingOnClickListener ignores repeat clicks in quick succession, so a double tap runs the
 * step once.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RelateTelegramClickListener extends DebouncingOnClickListener {
    final RelateTelegramActivity_ViewBinding binding;
    final RelateTelegramActivity activity;

    RelateTelegramClickListener(RelateTelegramActivity_ViewBinding relateTelegramActivity_ViewBinding, RelateTelegramActivity relateTelegramActivity) {
        this.binding = relateTelegramActivity_ViewBinding;
        this.activity = relateTelegramActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onNextClick();
    }
}
