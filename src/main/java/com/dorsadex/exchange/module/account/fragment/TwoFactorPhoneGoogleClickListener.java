/*
 * Forwards a debounced click to TwoFactorPhoneFragment.onGoogleClick; the view is not passed on.
 * Butterknife's base class drops repeat clicks made before the current one is handled.
 */
package com.dorsadex.exchange.module.account.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TwoFactorPhoneGoogleClickListener extends DebouncingOnClickListener {
    final TwoFactorPhoneFragment_ViewBinding binding;
    final TwoFactorPhoneFragment fragment;

    TwoFactorPhoneGoogleClickListener(TwoFactorPhoneFragment_ViewBinding twoFactorPhoneFragment, TwoFactorPhoneFragment fragment) {
        this.binding = twoFactorPhoneFragment;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onGoogleClick();
    }
}
