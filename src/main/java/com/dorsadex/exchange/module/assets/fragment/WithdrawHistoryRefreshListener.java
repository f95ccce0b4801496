/*
 * Feeds XRecyclerView's pull-to-refresh and load-more gestures into
 * WithdrawHistoryFragment.loadWithdraws. A refresh restarts at page 1, and load-more asks for the
 * page after the last one loaded.
 */
package com.dorsadex.exchange.module.assets.fragment;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class WithdrawHistoryRefreshListener implements XRecyclerView.LoadingListener{
    final WithdrawHistoryFragment historyFragment;

    WithdrawHistoryRefreshListener(WithdrawHistoryFragment historyFragment) {
        this.historyFragment = historyFragment;
    }

    @Override
    public void onRefresh() {
        historyFragment.loadWithdraws(1);
    }

    @Override
    public void onLoadMore() {
        historyFragment.loadWithdraws(historyFragment.page + 1);
    }
}
