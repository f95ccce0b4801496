/*
 * Forwards a debounced tap to SafeCenterActivity.onClick, which chooses the action from the tapped
 * view. DebouncingOnClickListener drops a second tap that arrives before the first has been
 * handled.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SafeCenterDeactivateListener extends DebouncingOnClickListener {
    final SafeCenterActivity_ViewBinding binding;
    final SafeCenterActivity activity;

    SafeCenterDeactivateListener(SafeCenterActivity_ViewBinding ssb, SafeCenterActivity safeCenterActivity) {
        this.binding = ssb;
        this.activity = safeCenterActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
