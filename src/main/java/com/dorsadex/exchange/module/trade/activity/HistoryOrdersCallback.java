/*
 * Fills HistoryOrderActivity's order list from a paged Orders reply. Each order first gets its
 * market name and bid and ask precision copied from MarketDataManager's ticker map, looked up by
 * getMarket(). Page 1 replaces activity.orders and later pages append to it. The empty view and
 * the list then swap visibility, the adapter gets the whole list, and the XRecyclerView's
 * load-more and refresh states are ended. onError reads the activity's requestedPage, and a
 * failure on page 1 clears the list and resets page to 0.
 */
package com.dorsadex.exchange.module.trade.activity;

import android.util.ArrayMap;
import android.view.View;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.module.bean.Order;
import com.dorsadex.exchange.module.bean.Orders;
import com.dorsadex.exchange.module.bean.Tickers;

class HistoryOrdersCallback implements ResponseCallback<Orders> {
    final HistoryOrderActivity activity;

    HistoryOrdersCallback(final HistoryOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Orders bean) {
        // The loading dialog is closed first, whatever the reply holds.
        this.activity.dismissDialog();
        if (bean != null && !CommonUtils.isEmpty(bean.getOrders())) {
            // When the ticker map is empty, or an order's market has no entry, that order keeps
            // whatever name and precision fields it already had.
            final ArrayMap<String, Tickers> tickers = MarketDataManager.getInstance().getTickers();
            if (!CommonUtils.isEmpty(tickers)) {
                for (Order order : bean.getOrders()) {
                    final Tickers db = tickers.get(order.getMarket());
                    if (null != db) {
                        order.setMarket_name(db.getName());
                        order.setBid_fixed(db.getBid_fixed());
                        order.setAsk_fixed(db.getAsk_fixed());
                    }
                }
            }
            // The page comes from the reply's meta, not from the request; e.g. a reply for page 3
            // appends its orders and sets activity.page to 3.
            int page = bean.getMeta().getPage();
            if (this.activity.mRecyclerView != null) {
                if (1 == page) {
                    // Page 1 takes the reply's own list object, so later pages add into that same
                    // list.
                    this.activity.orders = bean.getOrders();
                } else {
                    this.activity.orders.addAll(bean.getOrders());
                }
                if (CommonUtils.isEmpty(this.activity.orders)) {
                    this.activity.mVEmpty.setVisibility(View.VISIBLE);
                    this.activity.mRecyclerView.setVisibility(View.GONE);
                } else {
                    this.activity.mVEmpty.setVisibility(View.GONE);
                    this.activity.mRecyclerView.setVisibility(View.VISIBLE);
                }
                // page only moves forward on a non-empty reply, so after an empty later page the
                // next load-more asks for the same page again.
                this.activity.page = page;
                this.activity.adapter.replaceItems(this.activity.orders);
                this.activity.mRecyclerView.loadMoreComplete();
                this.activity.mRecyclerView.refreshComplete();
            }
        } else {
            // A null or empty reply clears the list only when its meta says page 1; an empty later
            // page keeps the rows already shown.
            if (bean != null &&
                    1 == bean.getMeta().getPage()) {
                this.activity.orders.clear();
            }
            if (CommonUtils.isEmpty(this.activity.orders)) {
                this.activity.mVEmpty.setVisibility(View.VISIBLE);
                this.activity.mRecyclerView.setVisibility(View.GONE);
            } else {
                this.activity.mVEmpty.setVisibility(View.GONE);
                this.activity.mRecyclerView.setVisibility(View.VISIBLE);
            }
            this.activity.adapter.replaceItems(this.activity.orders);
            this.activity.mRecyclerView.loadMoreComplete();
            this.activity.mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onError(ReqError error) {
        this.activity.dismissDialog();
        if (this.activity.mRecyclerView != null) {
            // An error on page 1 empties the list. An error on a later page keeps the rows
            // already loaded, so the same page is asked for again.
            if (1 == this.activity.requestedPage) {
                this.activity.orders.clear();
                this.activity.page = 0;
            }
            this.activity.adapter.replaceItems(this.activity.orders);
            this.activity.mRecyclerView.loadMoreComplete();
            this.activity.mRecyclerView.refreshComplete();
        }
    }
}
