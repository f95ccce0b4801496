/*
 * Runs the same button check as the tag and amount watchers, from onTextChanged, so every typed,
 * deleted or pasted change triggers it. Nothing reformats the address afterwards.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the withdraw wallet address field: each change re-checks the withdraw button.
 */
class WalletAddressTextWatcher implements TextWatcher {

    /**
     * The withdraw screen whose button state is worked out again.
     */
    final WithdrawActivity activity;

    WalletAddressTextWatcher(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.updateWithdrawButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
