/*
 * Routes a tap bound by LoginActivity_ViewBinding to LoginActivity.onLoginClick. The ButterKnife
 * debouncing base class drops repeat taps that arrive in quick succession.
 */
package com.dorsadex.exchange.module.account.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginClickListener extends DebouncingOnClickListener {

    final LoginActivity_ViewBinding binding;

    final LoginActivity activity;

    LoginClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onLoginClick();
    }
}
