/*
 * Turns a pushed order-book update into a new DepthData for its DepthSource and notifies listeners
 * with snapshot false.
 */
package com.dorsadex.exchange.module.market.feed.cache;

import com.dorsadex.chart.depthview.DepthData;
import com.dorsadex.chart.depthview.OrderItem;
import com.dorsadex.exchange.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class DepthPushListener implements Callback<HashMap<String, List<Float[]>>> {

    final DepthSource owner;

    DepthPushListener(DepthSource owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(HashMap<String, List<Float[]>> orders) {
        List<OrderItem> bids = new ArrayList<>();
        List<OrderItem> asks = new ArrayList<>();
        List<Float[]> mList;
        // Both "bids" and "asks" keys must be present. Each entry's first value becomes the
        // OrderItem price.
        mList = orders.get("bids");
        for (Float[] item : mList) {
            OrderItem i = new OrderItem(item[0], item[1]);
            bids.add(i);
        }
        mList = orders.get("asks");
        // Asks are kept in the order received, unlike the REST path, which reverses them.
        for (Float[] item : mList) {
            OrderItem i = new OrderItem(item[0], item[1]);
            asks.add(i);
        }

        // The whole book is replaced, not merged with the previous one.
        owner.data = new DepthData(bids, asks);
        owner.notifyListeners(false);
    }

}
