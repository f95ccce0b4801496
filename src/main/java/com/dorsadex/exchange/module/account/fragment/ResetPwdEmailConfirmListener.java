/*
 * Debounced confirm handler: ButterKnife's base drops taps that arrive before clicks are
 * re-enabled on the main thread, and each accepted tap runs the email reset fragment's
 * onLoginClick, without the view.
 */
package com.dorsadex.exchange.module.account.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResetPwdEmailConfirmListener extends DebouncingOnClickListener {
    final ResetPwdTwoFactorEmailFragment_ViewBinding binding;
    final ResetPwdTwoFactorEmailFragment fragment;

    ResetPwdEmailConfirmListener(ResetPwdTwoFactorEmailFragment_ViewBinding binding, ResetPwdTwoFactorEmailFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onLoginClick();
    }
}
