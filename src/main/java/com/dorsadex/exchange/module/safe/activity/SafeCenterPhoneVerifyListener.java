/*
 * Built with the binding and its activity; afterwards only the activity field is read.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced binding that passes the tapped view unchanged to SafeCenterActivity.onClick.
 */
class SafeCenterPhoneVerifyListener extends DebouncingOnClickListener {
    final SafeCenterActivity_ViewBinding binding;
    final SafeCenterActivity activity;

    SafeCenterPhoneVerifyListener(SafeCenterActivity_ViewBinding safeCenterActivity_ViewBinding, SafeCenterActivity safeCenterActivity) {
        this.binding = safeCenterActivity_ViewBinding;
        this.activity = safeCenterActivity;
    }

    /**
     * Called from the base class's onClick on the main thread, and skipped when another debounced
     * click already fired before the shared reset.
     */
    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
