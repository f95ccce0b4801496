/*
 * Forwards clicks on a view bound for EnableVerifyGoogleActivity to its onNextClick. ButterKnife's
 * DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double tap
 * advances only once.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EnableGoogleClickListener extends DebouncingOnClickListener {
    final EnableVerifyGoogleActivity_ViewBinding binding;
    final EnableVerifyGoogleActivity activity;

    EnableGoogleClickListener(EnableVerifyGoogleActivity_ViewBinding enableVerifyGoogleActivity_ViewBinding, EnableVerifyGoogleActivity enableVerifyGoogleActivity) {
        this.binding = enableVerifyGoogleActivity_ViewBinding;
        this.activity = enableVerifyGoogleActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onNextClick();
    }
}
