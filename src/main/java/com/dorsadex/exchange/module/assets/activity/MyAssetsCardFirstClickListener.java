/*
 * Forwards each debounced click to MyAssetsCardActivity.onClick along with the clicked View. The
 * activity therefore has to tell the source apart by the view it receives.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyAssetsCardFirstClickListener extends DebouncingOnClickListener {

    final MyAssetsCardActivity_ViewBinding binding;
    final MyAssetsCardActivity activity;

    MyAssetsCardFirstClickListener(MyAssetsCardActivity_ViewBinding binding, MyAssetsCardActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
