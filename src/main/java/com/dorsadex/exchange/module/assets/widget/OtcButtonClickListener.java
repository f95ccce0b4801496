/*
 * Forwards each click that DebouncingOnClickListener lets through to MyAssetsFooterLayout.onClick,
 * passing the clicked view so the layout decides what happens.
 */
package com.dorsadex.exchange.module.assets.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OtcButtonClickListener extends DebouncingOnClickListener {
    final MyAssetsFooterLayout_ViewBinding binding;
    final MyAssetsFooterLayout layout;

    OtcButtonClickListener(MyAssetsFooterLayout_ViewBinding binding, MyAssetsFooterLayout layout) {
        this.binding = binding;
        this.layout = layout;
    }

    @Override
    public void doClick(View view) {
        this.layout.onClick(view);
    }
}
