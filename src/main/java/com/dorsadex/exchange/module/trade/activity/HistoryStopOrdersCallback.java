/*
 * Fills HistoryOrderActivity's shared order list from a paged StopOrders reply, whose orders come
 * from getConditions(). Each order first gets its market name and bid and ask precision from
 * MarketDataManager's ticker map, looked up by getMarket_code(). Page 1 replaces activity.orders
 * and later pages append to it. The empty view and the list then swap visibility, the adapter gets
 * the whole list, and the load-more and refresh states are ended. onError reads requestedPage, and
 * a failure on page 1 clears the list and resets page to 0.
 */
package com.dorsadex.exchange.module.trade.activity;

import android.util.ArrayMap;
import android.view.View;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.module.bean.Order;
import com.dorsadex.exchange.module.bean.StopOrders;
import com.dorsadex.exchange.module.bean.Tickers;

class HistoryStopOrdersCallback implements ResponseCallback<StopOrders> {
    final HistoryOrderActivity activity;

    HistoryStopOrdersCallback(final HistoryOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(StopOrders bean) {
        // The loading dialog is closed before the reply is checked, so it closes for empty replies
        // too.
        this.activity.dismissDialog();
        if (bean != null && !CommonUtils.isEmpty(bean.getConditions())) {
            // Conditions whose market code has no ticker, or all of them when the map is empty,
            // keep their existing name and precision fields.
            final ArrayMap<String, Tickers> tickers = MarketDataManager.getInstance().getTickers();
            if (!CommonUtils.isEmpty(tickers)) {
                for (Order order : bean.getConditions()) {
                    final Tickers db = tickers.get(order.getMarket_code());
                    if (null != db) {
                        order.setMarket_name(db.getName());
                        order.setBid_fixed(db.getBid_fixed());
                        order.setAsk_fixed(db.getAsk_fixed());
                    }
                }
            }
            // The page is taken from the reply's meta; e.g. a reply for page 2 appends its
            // conditions and sets activity.page to 2.
            int page = bean.getMeta().getPage();
            if (this.activity.mRecyclerView != null) {
                if (1 == page) {
                    // Page 1 adopts the reply's list object, so later pages append into it.
                    this.activity.orders = bean.getConditions();
                } else {
                    this.activity.orders.addAll(bean.getConditions());
                }
                if (CommonUtils.isEmpty(this.activity.orders)) {
                    this.activity.mVEmpty.setVisibility(View.VISIBLE);
                    this.activity.mRecyclerView.setVisibility(View.GONE);
                } else {
                    this.activity.mVEmpty.setVisibility(View.GONE);
                    this.activity.mRecyclerView.setVisibility(View.VISIBLE);
                }
                // page only advances on a non-empty reply, so an empty later page makes the next
                // load-more ask for that page again.
                this.activity.page = page;
                this.activity.adapter.replaceItems(this.activity.orders);
                this.activity.mRecyclerView.loadMoreComplete();
                this.activity.mRecyclerView.refreshComplete();
            }
        } else {
            // A null or empty reply clears the list only when its meta reports page 1; otherwise
            // the rows already shown stay.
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
