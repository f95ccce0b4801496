/*
 * Debounced confirm handler: ButterKnife's base drops taps that arrive before clicks are
 * re-enabled, and each accepted tap calls the email two-factor fragment's onLoginClick.
 */
package com.dorsadex.exchange.module.account.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TwoFactorEmailConfirmListener extends DebouncingOnClickListener {
    final TwoFactorEmailFragment_ViewBinding binding;
    final TwoFactorEmailFragment fragment;

    TwoFactorEmailConfirmListener(TwoFactorEmailFragment_ViewBinding binding, TwoFactorEmailFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onLoginClick();
    }
}
