/*
 * Forwards a click to MaintenanceActivity.cancelClick. The DebouncingOnClickListener base runs
 * doClick only for clicks it does not filter as rapid repeats, so a quick double tap reaches the
 * activity once.
 */
package com.dorsadex.exchange.module.global.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MaintenanceCancelClickListener extends DebouncingOnClickListener {
     final MaintenanceActivity_ViewBinding binding;
     final MaintenanceActivity activity;

    MaintenanceCancelClickListener(MaintenanceActivity_ViewBinding binding, MaintenanceActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.cancelClick();
    }
}
