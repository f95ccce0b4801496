/*
 * Routes a debounced click on any view it is attached to into MyAssetsCardActivity.onClick, which
 * chooses the action from the view's id.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CardClickListener extends DebouncingOnClickListener {
    final MyAssetsCardActivity_ViewBinding binding;
    final MyAssetsCardActivity activity;

    CardClickListener(MyAssetsCardActivity_ViewBinding binding, MyAssetsCardActivity activity) {
        this.binding = binding;

        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
