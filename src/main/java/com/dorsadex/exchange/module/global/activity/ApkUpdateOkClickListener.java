/*
 * Forwards a click to ApkUpdateActivity.okClick. The DebouncingOnClickListener base runs doClick
 * only for clicks it does not filter as rapid repeats, so a quick double tap reaches the activity
 * once.
 */
package com.dorsadex.exchange.module.global.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ApkUpdateOkClickListener extends DebouncingOnClickListener {
     final ApkUpdateActivity_ViewBinding binding;
     final ApkUpdateActivity activity;

    ApkUpdateOkClickListener(ApkUpdateActivity_ViewBinding binding, ApkUpdateActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.okClick();
    }
}
