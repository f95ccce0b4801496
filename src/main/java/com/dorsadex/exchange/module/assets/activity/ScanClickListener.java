/*
 * Debounced click handler that passes the clicked view to AddAddressActivity.onScanClick; the
 * ButterKnife base class ignores repeat taps that arrive before it resets.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScanClickListener extends DebouncingOnClickListener {
    final AddAddressActivity_ViewBinding binding;
    final AddAddressActivity activity;

    ScanClickListener(AddAddressActivity_ViewBinding binding, AddAddressActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onScanClick(view);
    }
}
