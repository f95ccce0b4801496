/*
 * Debounced click handler: ButterKnife's base drops taps that arrive before clicks are re-enabled
 * on the main thread, and each accepted tap calls the Google reset fragment's onPhoneType with the
 * view.
 */
package com.dorsadex.exchange.module.account.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResetPwdGooglePhoneListener extends DebouncingOnClickListener {
    final ResetPwdTwoFactorGoogleFragment_ViewBinding binding;
    final ResetPwdTwoFactorGoogleFragment fragment;

    ResetPwdGooglePhoneListener(ResetPwdTwoFactorGoogleFragment_ViewBinding binding, ResetPwdTwoFactorGoogleFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onPhoneType(v);
    }
}
