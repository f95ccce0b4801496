/*
 * Handles the response to OrderManager's order request: on success it replaces the manager's list
 * and notifies listeners, and on either outcome it clears the loading flag so the next load can
 * run.
 */
package com.dorsadex.exchange.module.market.order;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.exchange.module.bean.Orders;

class OrdersCallback implements ResponseCallback<Orders> {

    final OrderManager manager;

    OrdersCallback(final OrderManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Orders orders) {
        manager.loading = false;
        // A null body keeps the old list and sends no notification.
        if (orders != null) {
            manager.orders.clear();
            if (!CommonUtils.isEmpty(orders.getOrders())) {
                manager.orders.addAll(orders.getOrders());
            }
            manager.notifyListeners();
        }
    }

    @Override
    public void onError(ReqError error) {
        manager.loading = false;
    }

}
