/*
 * Links one view bound by SafeCenterActivity_ViewBinding to the activity, and holds both as final
 * fields.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks to SafeCenterActivity.onClick through ButterKnife's debouncing, which drops
 * rapid repeat taps.
 */
class SafeCenterEmailVerifyListener extends DebouncingOnClickListener {
    final SafeCenterActivity_ViewBinding binding;
    final SafeCenterActivity activity;

    SafeCenterEmailVerifyListener(SafeCenterActivity_ViewBinding ssb, SafeCenterActivity safeCenterActivity) {
        this.binding = ssb;
        this.activity = safeCenterActivity;
    }

    /**
     * The debounce flag sits in ButterKnife's base class and is shared by every debounced
     * listener, so a tap here also blocks the others until its posted reset runs.
     */
    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
