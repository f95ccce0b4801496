/*
 * Ties the country search box to KYCSelectCountryActivity: only afterTextChanged acts, passing the
 * whole current text, so each typed, deleted or pasted change causes one refilter.
 */
package com.dorsadex.exchange.module.kyc.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refilters the country list after every edit of the search box.
 */
class SearchTextWatcher implements TextWatcher {

    final KYCSelectCountryActivity activity;

    SearchTextWatcher(KYCSelectCountryActivity activity) {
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
        // Because of the trim, a query of only spaces is passed as an empty string.
        activity.filterByQuery(s.toString().trim());
    }
}
