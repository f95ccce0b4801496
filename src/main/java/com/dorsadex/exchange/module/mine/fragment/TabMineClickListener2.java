/*
 * Passes each click that gets through ButterKnife's debouncing straight to
 * TabMineFragment.onClick, which receives the clicked view.
 */
package com.dorsadex.exchange.module.mine.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TabMineClickListener2 extends DebouncingOnClickListener {
    final TabMineFragment_ViewBinding binding;
    final TabMineFragment fragment;

    TabMineClickListener2(TabMineFragment_ViewBinding binding, TabMineFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // The fragment tells click targets apart by the view passed in.
        fragment.onClick(view);
    }
}
