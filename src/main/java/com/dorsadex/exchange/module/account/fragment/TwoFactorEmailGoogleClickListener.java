/*
 * Forwards a debounced click to TwoFactorEmailFragment.onGoogleClick; the view is not passed on.
 * Butterknife's base class drops repeat clicks made before the current one is handled.
 */
package com.dorsadex.exchange.module.account.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TwoFactorEmailGoogleClickListener extends DebouncingOnClickListener {
    final TwoFactorEmailFragment_ViewBinding binding;
    final TwoFactorEmailFragment fragment;

    TwoFactorEmailGoogleClickListener(TwoFactorEmailFragment_ViewBinding twoFactorFragment, TwoFactorEmailFragment fragment) {
        this.binding = twoFactorFragment;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onGoogleClick();
    }
}
