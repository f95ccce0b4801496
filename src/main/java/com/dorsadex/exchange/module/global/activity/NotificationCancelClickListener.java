/*
 * Forwards a click to NotificationActivity.cancelClick and hands over the tapped view. The
 * DebouncingOnClickListener base runs doClick only for clicks it does not filter as rapid repeats.
 */
package com.dorsadex.exchange.module.global.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 class NotificationCancelClickListener extends DebouncingOnClickListener {
     final NotificationActivity_ViewBinding binding;
     final NotificationActivity activity;

    NotificationCancelClickListener(NotificationActivity_ViewBinding binding, NotificationActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.cancelClick(view);
    }
}
