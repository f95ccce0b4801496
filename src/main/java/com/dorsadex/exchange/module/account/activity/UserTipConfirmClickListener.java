/*
 * Routes a tap bound by RegisterActivity_ViewBinding to RegisterActivity.onUserTipConfirmClick.
 * The ButterKnife debouncing base class drops repeat taps that arrive in quick succession.
 */
package com.dorsadex.exchange.module.account.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserTipConfirmClickListener extends DebouncingOnClickListener {

    final RegisterActivity_ViewBinding binding;

    final RegisterActivity activity;

    UserTipConfirmClickListener(RegisterActivity_ViewBinding binding, RegisterActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onUserTipConfirmClick();
    }
}
