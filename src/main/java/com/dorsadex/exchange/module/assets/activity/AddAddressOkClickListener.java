/*
 * Forwards each debounced click to AddAddressActivity.onOKClick. The View given to doClick is
 * dropped, because onOKClick takes no argument.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddAddressOkClickListener extends DebouncingOnClickListener {

    final AddAddressActivity_ViewBinding binding;
    final AddAddressActivity activity;

    AddAddressOkClickListener(AddAddressActivity_ViewBinding binding, AddAddressActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onOKClick();
    }
}
