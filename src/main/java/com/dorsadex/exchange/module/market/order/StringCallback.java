/*
 * Push-channel callback that ignores the message content and asks OrderManager to reload its
 * orders.
 */
package com.dorsadex.exchange.module.market.order;

import com.dorsadex.exchange.callback.Callback;

class StringCallback implements Callback<String> {

    final OrderManager manager;

    StringCallback(final OrderManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(String result) {
        manager.loadOrders();
    }

}
