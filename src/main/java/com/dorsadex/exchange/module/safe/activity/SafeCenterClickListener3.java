package com.dorsadex.exchange.module.safe.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced binding that passes the tapped view unchanged to SafeCenterActivity.onClick.
 */
class SafeCenterClickListener3 extends DebouncingOnClickListener {
    final SafeCenterActivity_ViewBinding binding;
    final SafeCenterActivity activity;

    SafeCenterClickListener3(SafeCenterActivity_ViewBinding safeCenterActivity_ViewBinding, SafeCenterActivity safeCenterActivity) {
        this.binding = safeCenterActivity_ViewBinding;
        this.activity = safeCenterActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
