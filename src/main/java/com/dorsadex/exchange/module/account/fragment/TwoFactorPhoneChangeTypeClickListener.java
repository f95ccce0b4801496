/*
 * Forwards a debounced click, together with the tapped view, to
 * TwoFactorPhoneFragment.onChangeVerifyType. Butterknife's base class drops repeat clicks arriving
 * before the current one is handled.
 */
package com.dorsadex.exchange.module.account.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TwoFactorPhoneChangeTypeClickListener extends DebouncingOnClickListener {
    final TwoFactorPhoneFragment_ViewBinding binding;
    final TwoFactorPhoneFragment fragment;

    TwoFactorPhoneChangeTypeClickListener(TwoFactorPhoneFragment_ViewBinding twoFactorPhoneFragment, TwoFactorPhoneFragment fragment) {
        this.binding = twoFactorPhoneFragment;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onChangeVerifyType(view);
    }
}
