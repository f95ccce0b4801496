/*
 * Debounced retry-button listener: each accepted click calls VerifyFingerprintActivity.onRetry,
 * and rapid repeat taps are dropped by DebouncingOnClickListener.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VerifyFingerprintRetryListener extends DebouncingOnClickListener {
    final VerifyFingerprintActivity_ViewBinding binding;
    final VerifyFingerprintActivity activity;

    VerifyFingerprintRetryListener(VerifyFingerprintActivity_ViewBinding binding, VerifyFingerprintActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Only the activity is used; the binding reference plays no part in the click.
        activity.onRetry();
    }
}
