/*
 * Feeds XRecyclerView's pull-to-refresh and load-more gestures into
 * TransfersHistoryFragment.loadTransfers. A refresh restarts at page 1, and load-more asks for the
 * page after the last one loaded.
 */
package com.dorsadex.exchange.module.assets.fragment;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class TransfersHistoryRefreshListener implements XRecyclerView.LoadingListener{
    final TransfersHistoryFragment historyFragment;

    TransfersHistoryRefreshListener(TransfersHistoryFragment historyFragment) {
        this.historyFragment = historyFragment;
    }

    @Override
    public void onRefresh() {
        historyFragment.loadTransfers(1);
    }

    @Override
    public void onLoadMore() {
        historyFragment.loadTransfers(historyFragment.page+1);
    }
}
