package com.dorsadex.exchange.module.assets.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the withdraw amount: each change re-checks the withdraw button; after the change the
 * decimals are limited and the fee and received amount are worked out again.
 */
class AmountTextWatcher implements TextWatcher {

    final WithdrawActivity activity;

    AmountTextWatcher(WithdrawActivity activity) {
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
        activity.limitDecimals(s);
        activity.updateReceiveAmount(s);
    }
}
