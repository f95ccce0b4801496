package com.dorsadex.exchange.module.assets.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Search box of the bank-account country picker: after every edit a pending filter request is
 * replaced by a new one (message 1), which the activity's handler runs with the text current then.
 */
class SearchTextWatcher implements TextWatcher {

    final BankAccSelectCountryActivity activity;

    SearchTextWatcher(BankAccSelectCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.handler.removeMessages(1);
        activity.handler.sendEmptyMessage(1);
    }
}
