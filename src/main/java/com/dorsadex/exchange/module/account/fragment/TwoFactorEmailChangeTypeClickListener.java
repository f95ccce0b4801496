/*
 * Forwards a debounced click, together with the tapped view, to
 * TwoFactorEmailFragment.onChangeVerifyType. Butterknife's base class drops repeat clicks arriving
 * before the current one is handled.
 */
package com.dorsadex.exchange.module.account.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TwoFactorEmailChangeTypeClickListener extends DebouncingOnClickListener {
    final TwoFactorEmailFragment_ViewBinding binding;
    final TwoFactorEmailFragment fragment;

    TwoFactorEmailChangeTypeClickListener(TwoFactorEmailFragment_ViewBinding twoFactorFragment, TwoFactorEmailFragment fragment) {
        this.binding = twoFactorFragment;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onChangeVerifyType(view);
    }
}
