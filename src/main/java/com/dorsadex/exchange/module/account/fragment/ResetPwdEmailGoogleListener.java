/*
 * Debounced click handler: ButterKnife's base drops taps that arrive before clicks are re-enabled
 * on the main thread, and each accepted tap runs the email reset fragment's onGoogleClick, without
 * the view.
 */
package com.dorsadex.exchange.module.account.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResetPwdEmailGoogleListener extends DebouncingOnClickListener {
    final ResetPwdTwoFactorEmailFragment_ViewBinding binding;
    final ResetPwdTwoFactorEmailFragment fragment;

    ResetPwdEmailGoogleListener(ResetPwdTwoFactorEmailFragment_ViewBinding binding, ResetPwdTwoFactorEmailFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onGoogleClick();
    }
}
