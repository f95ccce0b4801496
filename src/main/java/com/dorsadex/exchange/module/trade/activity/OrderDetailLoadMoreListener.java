/*
 * Turns the list's load-more gesture into a request for the page after OrderDetailActivity's
 * current page; pull-to-refresh does nothing.
 */
package com.dorsadex.exchange.module.trade.activity;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class OrderDetailLoadMoreListener implements XRecyclerView.LoadingListener {
    final OrderDetailActivity activity;

    OrderDetailLoadMoreListener(final OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // page holds the last page that returned trades, so e.g. after page 2 this asks for page
        // 3.
        activity.loadTrades(activity.page + 1);
    }

    @Override
    public void onRefresh() {

    }
}
