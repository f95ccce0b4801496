/*
 * Opens OrderDetailActivity for one order from HistoryOrderActivity's list, unless the activity's
 * orderType is 3.
 */
package com.dorsadex.exchange.module.trade.activity;

import android.view.View;

import com.dorsadex.exchange.module.bean.Order;

class HistoryOrderClickListener implements View.OnClickListener {
    final HistoryOrderActivity activity;
    final Order order;

    /**
     * The order is fixed at construction, so this listener always opens the order it was built
     * with.
     */
    HistoryOrderClickListener(final HistoryOrderActivity activity, final Order order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onClick(final View v) {
        // Orders of type 3 don't open the detail screen
        if (this.activity.orderType != 3)
            OrderDetailActivity.start(activity, this.order);
    }
}
