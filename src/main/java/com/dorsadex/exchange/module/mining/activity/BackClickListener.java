/*
 * A debounced click listener that the platform earnings view binding puts on the back button. Each
 * click passes its view to the activity's onClick, which picks the action by view id.
 */
package com.dorsadex.exchange.module.mining.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
    final PlatformEarningsActivity_ViewBinding binding;
    final PlatformEarningsActivity activity;

    BackClickListener(PlatformEarningsActivity_ViewBinding binding, PlatformEarningsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
