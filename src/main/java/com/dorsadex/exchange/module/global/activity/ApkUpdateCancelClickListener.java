/*
 * Forwards a click to ApkUpdateActivity.cancelClick. The DebouncingOnClickListener base runs
 * doClick only for clicks it does not filter as rapid repeats, so a quick double tap reaches the
 * activity once.
 */
package com.dorsadex.exchange.module.global.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ApkUpdateCancelClickListener extends DebouncingOnClickListener {
     final ApkUpdateActivity_ViewBinding binding;
     final ApkUpdateActivity activity;

    ApkUpdateCancelClickListener(ApkUpdateActivity_ViewBinding binding, ApkUpdateActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.cancelClick();
    }
}
