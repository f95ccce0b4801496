/*
 * Debounced confirm handler: ButterKnife's base drops taps that arrive before clicks are
 * re-enabled on the main thread, and each accepted tap runs the Google reset fragment's
 * onLoginClick, without the view.
 */
package com.dorsadex.exchange.module.account.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResetPwdGoogleConfirmListener extends DebouncingOnClickListener {
    final ResetPwdTwoFactorGoogleFragment_ViewBinding binding;
    final ResetPwdTwoFactorGoogleFragment fragment;

    ResetPwdGoogleConfirmListener(ResetPwdTwoFactorGoogleFragment_ViewBinding binding, ResetPwdTwoFactorGoogleFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onLoginClick();
    }
}
