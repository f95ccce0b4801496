package com.dorsadex.exchange.module.safe.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same forwarding as the other listeners: a debounced click on a bound view reaches the activity's
 * onClick.
 */
class SafeCenterClickListenerC extends DebouncingOnClickListener {
    final SafeCenterActivity_ViewBinding binding;
    final SafeCenterActivity activity;

    SafeCenterClickListenerC(SafeCenterActivity_ViewBinding ssb, SafeCenterActivity safeCenterActivity) {
        this.binding = ssb;
        this.activity = safeCenterActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
