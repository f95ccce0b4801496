/*
 * Debounced click handler created by the country selection view binding. A click calls
 * cancelSearch on the activity.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectCountryCancelSearchListener extends DebouncingOnClickListener {

    final BankAccSelectCountryActivity_ViewBinding binding;
    final BankAccSelectCountryActivity activity;

    SelectCountryCancelSearchListener(BankAccSelectCountryActivity_ViewBinding binding, BankAccSelectCountryActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The debouncing base class passes on one click and drops rapid repeats, so a burst of taps
     * triggers a single cancel.
     */
    @Override
    public void doClick(View view) {
        activity.cancelSearch();
    }
}
