/*
 * Forwards each debounced click, along with its View, to MyAssetsCardActivity.onClick. That
 * handler is shared with the other card listeners and has to distinguish the source from the view.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyAssetsCardSecondClickListener extends DebouncingOnClickListener {

    final MyAssetsCardActivity_ViewBinding binding;
    final MyAssetsCardActivity activity;

    MyAssetsCardSecondClickListener(MyAssetsCardActivity_ViewBinding binding, MyAssetsCardActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
