package com.dorsadex.exchange.module.trade.activity;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Loads the next page of the order history when the list reaches its end. Pull-to-refresh is off
 * on that list, so onRefresh does nothing.
 */
class HistoryOrderPagingListener implements XRecyclerView.LoadingListener {
    final HistoryOrderActivity activity;

    HistoryOrderPagingListener(final HistoryOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Requests the page after the last one the callbacks recorded.
        activity.loadOrders(activity.page + 1);
    }

    @Override
    public void onRefresh() {

    }
}
