/*
 * Forwards each click that ButterKnife's DebouncingOnClickListener lets through to the activity's
 * onCopyMessageClick. The clicked View is passed along, so the activity works from the view that
 * fired.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddAddressCopyMessageClickListener extends DebouncingOnClickListener {

    final AddAddressActivity_ViewBinding binding;
    final AddAddressActivity activity;

    AddAddressCopyMessageClickListener(AddAddressActivity_ViewBinding binding, AddAddressActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onCopyMessageClick(view);
    }
}
