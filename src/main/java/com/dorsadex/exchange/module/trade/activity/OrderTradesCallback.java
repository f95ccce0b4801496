/*
 * Merges a paged Trades reply into OrderDetailActivity's trade list: page 1 replaces it, later
 * pages append, the adapter gets the whole list, and the list is marked as having no more pages
 * once the last page arrives.
 */
package com.dorsadex.exchange.module.trade.activity;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.exchange.module.bean.Trades;

class OrderTradesCallback implements ResponseCallback<Trades> {
    final OrderDetailActivity activity;

    OrderTradesCallback(final OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Trades bean) {
        if (activity.mRecyclerView != null) {
            // loadMoreComplete() runs before the empty check, so it runs for every response, including empty
            // ones.
            activity.mRecyclerView.loadMoreComplete();
        }
        // An empty reply leaves trades and activity.page unchanged, so the next load-more asks for
        // the same page again.
        if (CommonUtils.isEmpty(bean.getTrades())) {
            return;
        }
        if (1 == bean.getMeta().getPage()) {
            activity.trades = bean.getTrades();
        } else {
            activity.trades.addAll(bean.getTrades());
        }
        if (null != activity.adapter) {
            activity.adapter.replaceItems(activity.trades);
        }
        activity.page = bean.getMeta().getPage();
        // E.g. total_pages 4 with page 4 turns load-more off, while page 3 of 4 leaves it on.
        if (bean.getMeta().getTotal_pages() == bean.getMeta().getPage()) {
            activity.mRecyclerView.setNoMore(true);
        }
    }

    @Override
    public void onError(ReqError error) {
        if (activity.mRecyclerView != null) {
            activity.mRecyclerView.loadMoreComplete();
        }
    }
}
