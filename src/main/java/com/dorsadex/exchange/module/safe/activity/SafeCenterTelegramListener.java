package com.dorsadex.exchange.module.safe.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends debounced clicks to the activity's shared onClick, which tells the views apart by their
 * id.
 */
class SafeCenterTelegramListener extends DebouncingOnClickListener {
    final SafeCenterActivity_ViewBinding binding;
    final SafeCenterActivity activity;

    SafeCenterTelegramListener(SafeCenterActivity_ViewBinding ssb, SafeCenterActivity safeCenterActivity) {
        this.binding = ssb;
        this.activity = safeCenterActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
