/*
 * Copies each value from a data source into the order fragment's lastPrice field.
 */
package com.dorsadex.exchange.module.trade.fragment;

import com.dorsadex.exchange.module.market.feed.cache.DataListener;

class OperateValueListener implements DataListener {
    final OrderOperateFragment fragment;

    OperateValueListener(OrderOperateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate(Object value, boolean hasExternalDataSource) {
        // The value must be a String or this cast throws ClassCastException; the second flag is
        // ignored.
        fragment.lastPrice = (String) value;
    }
}
