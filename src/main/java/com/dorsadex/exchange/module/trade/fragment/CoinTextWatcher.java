package com.dorsadex.exchange.module.trade.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the filter's coin in step with the text of its coin field.
 */
class CoinTextWatcher implements TextWatcher {
    final OrderFilterFragment fragment;

    CoinTextWatcher(OrderFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.coin = s.toString();
    }
}
