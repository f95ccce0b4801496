/*
 * Forwards each click that DebouncingOnClickListener lets through to the activity's
 * onVerifySignClick. The clicked View is passed on, so the handler can read the view that fired.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddAddressVerifySignClickListener extends DebouncingOnClickListener {

    final AddAddressActivity_ViewBinding binding;
    final AddAddressActivity activity;

    AddAddressVerifySignClickListener(AddAddressActivity_ViewBinding binding, AddAddressActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onVerifySignClick(view);
    }
}
