/*
 * Calls ChartFragment.onChangeChartClick for each click that passes ButterKnife's debounce, which
 * ignores a second tap landing before the first one has finished dispatching.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangeChartClickListener extends DebouncingOnClickListener {
    final ChartFragment_ViewBinding binding;
    final ChartFragment fragment;

    ChangeChartClickListener(ChartFragment_ViewBinding binding, ChartFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onChangeChartClick();
    }
}
