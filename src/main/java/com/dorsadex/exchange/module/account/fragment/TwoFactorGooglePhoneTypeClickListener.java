/*
 * Forwards a debounced click, together with the tapped view, to
 * TwoFactorGoogleFragment.onPhoneType. Butterknife's base class drops repeat clicks arriving
 * before the current one is handled.
 */
package com.dorsadex.exchange.module.account.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TwoFactorGooglePhoneTypeClickListener extends DebouncingOnClickListener {
    final TwoFactorGoogleFragment_ViewBinding binding;
    final TwoFactorGoogleFragment fragment;

    TwoFactorGooglePhoneTypeClickListener(TwoFactorGoogleFragment_ViewBinding twoFactorGoogleFragment, TwoFactorGoogleFragment fragment) {
        this.binding = twoFactorGoogleFragment;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onPhoneType(view);
    }
}
