/*
 * Forwards a debounced click to TwoFactorGoogleFragment.onLoginClick without the view.
 * Butterknife's base class drops repeat clicks arriving before the current one has been handled.
 */
package com.dorsadex.exchange.module.account.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TwoFactorGoogleLoginClickListener extends DebouncingOnClickListener {
    final TwoFactorGoogleFragment_ViewBinding binding;
    final TwoFactorGoogleFragment fragment;

    TwoFactorGoogleLoginClickListener(TwoFactorGoogleFragment_ViewBinding twoFactorGoogleFragment, TwoFactorGoogleFragment fragment) {
        this.binding = twoFactorGoogleFragment;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onLoginClick();
    }
}
