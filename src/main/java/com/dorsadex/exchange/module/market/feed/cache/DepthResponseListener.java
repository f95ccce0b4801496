/*
 * Builds the initial order-book snapshot from the REST response and sends it to the DepthSource's
 * listeners with snapshot true.
 */
package com.dorsadex.exchange.module.market.feed.cache;

import com.dorsadex.chart.depthview.DepthData;
import com.dorsadex.chart.depthview.OrderItem;
import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.module.bean.OrderBookBean;

import java.util.ArrayList;
import java.util.List;

class DepthResponseListener implements ResponseCallback<OrderBookBean> {

    final DepthSource owner;

    DepthResponseListener(DepthSource owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(OrderBookBean model) {
        List<OrderItem> bids = new ArrayList<>();
        List<OrderItem> asks = new ArrayList<>();

        // A null side gives an empty list rather than an error.
        if (model.getBids() != null) {
            for (Float[] item : model.getBids()) {
                OrderItem i = new OrderItem(item[0], item[1]);
                bids.add(i);
            }
        }

        List<Float[]> mAsks = model.getAsks();
        if (mAsks != null) {
            // Asks are copied in reverse, so the response's last ask becomes index 0, the entry
            // getBestPrice reads. For example, asks [a, b, c] are stored as [c, b, a].
            for (int i = mAsks.size()-1; i >= 0; i--) {
                Float[] item = mAsks.get(i);
                OrderItem o = new OrderItem(item[0], item[1]);
                asks.add(o);
            }
        }

        owner.data = new DepthData(bids, asks);
        owner.notifyListeners(true);
    }

    /**
     * Errors are ignored, leaving data as it was and listeners unnotified.
     */
    @Override
    public void onError(ReqError error) {
    }
}
