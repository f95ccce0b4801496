/*
 * Refreshes OpenOrderFragment's orders when OrderManager reports a change. Each order gets its
 * market name and its price and amount precision from the matching cached ticker. The list is then
 * stored in the fragment, and its filter is reapplied on the UI thread.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.util.ArrayMap;
import android.util.Log;

import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.module.bean.Order;
import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.module.market.order.OrderManager;

import java.util.List;

class OrderUpdateListener implements OrderManager.Listener {
    final OpenOrderFragment fragment;

    OrderUpdateListener(OpenOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        Log.e("OpenOrderFragment", "onOrderUpdate");
        // Returns early while the fragment's list view is absent, so no filtering happens without
        // views.
        if (fragment.mRecyclerView == null) {
            return;
        }
        List<Order> orders = OrderManager.getInstance().getOrders();
        if (CommonUtils.isEmpty(orders)) {
            Log.e("OpenOrderFragment", "isEmpty");
            // Empties the fragment's existing list in place, rather than assigning a new one,
            // before refiltering.
            fragment.orders.clear();
            fragment.getActivity().runOnUiThread(() -> fragment.applyFilter());
            return;
        }
        ArrayMap<String, Tickers> tickers = MarketDataManager.getInstance().getTickers();
        if (!CommonUtils.isEmpty(tickers)) {
            for (Order order : orders) {
                Tickers ticker = tickers.get(order.getMarket());
                // Orders whose market has no ticker keep their own name and precision.
                if (ticker != null) {
                    order.setMarket_name(ticker.getName());
                    order.setBid_fixed(ticker.getBid_fixed());
                    order.setAsk_fixed(ticker.getAsk_fixed());
                }
            }
        }
        fragment.orders = orders;
        fragment.getActivity().runOnUiThread(() -> fragment.applyFilter());
    }
}
