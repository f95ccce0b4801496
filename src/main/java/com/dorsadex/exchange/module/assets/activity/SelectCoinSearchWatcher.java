package com.dorsadex.exchange.module.assets.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Search box of the coin picker: the list is filtered again after every edit.
 */
class SelectCoinSearchWatcher implements TextWatcher {

    final SelectCoinActivity activity;

    SelectCoinSearchWatcher(SelectCoinActivity activity) {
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
        activity.filterAssets(s.toString());
    }
}
