/*
 * Forwards a debounced click to TwoFactorPhoneFragment.onLoginClick without the view.
 * Butterknife's base class drops repeat clicks arriving before the current one has been handled.
 */
package com.dorsadex.exchange.module.account.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TwoFactorPhoneLoginClickListener extends DebouncingOnClickListener {
    final TwoFactorPhoneFragment_ViewBinding binding;
    final TwoFactorPhoneFragment fragment;

    TwoFactorPhoneLoginClickListener(TwoFactorPhoneFragment_ViewBinding twoFactorPhoneFragment, TwoFactorPhoneFragment fragment) {
        this.binding = twoFactorPhoneFragment;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onLoginClick();
    }
}
