/*
 * Debounced click handler: ButterKnife's base drops taps that arrive before clicks are re-enabled
 * on the main thread, and each accepted tap switches the email reset fragment's verify type.
 */
package com.dorsadex.exchange.module.account.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResetPwdEmailChangeListener extends DebouncingOnClickListener {
    final ResetPwdTwoFactorEmailFragment_ViewBinding binding;
    final ResetPwdTwoFactorEmailFragment fragment;

    ResetPwdEmailChangeListener(ResetPwdTwoFactorEmailFragment_ViewBinding binding, ResetPwdTwoFactorEmailFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        // The clicked view is handed on unchanged.
        fragment.onChangeVerifyType(v);
    }
}
