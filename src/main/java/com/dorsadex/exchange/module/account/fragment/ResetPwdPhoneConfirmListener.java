/*
 * Debounced confirm handler: ButterKnife's base drops taps that arrive before clicks are
 * re-enabled on the main thread, and each accepted tap runs the phone reset fragment's
 * onLoginClick, without the view.
 */
package com.dorsadex.exchange.module.account.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResetPwdPhoneConfirmListener extends DebouncingOnClickListener {
    final ResetPwdTwoFactorPhoneFragment_ViewBinding binding;
    final ResetPwdTwoFactorPhoneFragment fragment;

    ResetPwdPhoneConfirmListener(ResetPwdTwoFactorPhoneFragment_ViewBinding binding, ResetPwdTwoFactorPhoneFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onLoginClick();
    }
}
