/*
 * Butter Knife listener for the submit-address button. DebouncingOnClickListener calls doClick
 * only for the clicks it lets through, and each of those goes to the activity's onAddAccClick.
 */
package com.dorsadex.exchange.module.kyc.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the submit-address button, forwarded to onAddAccClick.
 */
class SubmitAddressClickListener extends DebouncingOnClickListener {
    final VerifyResidentAddressActivity_ViewBinding binding;
    final VerifyResidentAddressActivity activity;

    SubmitAddressClickListener(VerifyResidentAddressActivity_ViewBinding binding, VerifyResidentAddressActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is not passed on, unlike the listeners that call onClick(view).
        activity.onAddAccClick();
    }
}
