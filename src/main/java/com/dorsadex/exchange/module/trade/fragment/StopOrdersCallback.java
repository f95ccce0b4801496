/*
 * Handles the stop-order list response for OpenOrderFragment. Each condition order gets its market
 * name and its price and amount precision from the ticker keyed by its market code. The list then
 * becomes the fragment's orders, and the filter is reapplied. A null result or a null condition
 * list sets orders to null before refiltering.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.module.bean.Order;
import com.dorsadex.exchange.module.bean.StopOrders;
import com.dorsadex.exchange.module.bean.Tickers;

class StopOrdersCallback implements ResponseCallback<StopOrders> {
    final OpenOrderFragment fragment;

    StopOrdersCallback(OpenOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(StopOrders result) {
        if (result != null && result.getConditions() != null) {
            ArrayMap<String, Tickers> tickers = MarketDataManager.getInstance().getTickers();
            // Without cached tickers, the orders are stored as received.
            if(!CommonUtils.isEmpty(tickers)){
                for (Order order : result.getConditions()) {
                    Tickers ticker = tickers.get(order.getMarket_code());
                    if(ticker != null){
                        order.setMarket_name(ticker.getName());
                        order.setBid_fixed(ticker.getBid_fixed());
                        order.setAsk_fixed(ticker.getAsk_fixed());
                    }
                }
            }

            fragment.orders = result.getConditions();
            fragment.applyFilter();
        } else {
            fragment.orders = null;
            fragment.applyFilter();
        }
    }

    @Override
    public void onError(ReqError t) {
        // On error the current orders stay as they were, and a null or empty message shows
        // nothing.
        String message = t.getMessage();
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(message);
        }
    }
}
