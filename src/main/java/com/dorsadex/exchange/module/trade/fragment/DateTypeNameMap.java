package com.dorsadex.exchange.module.trade.fragment;

import com.dorsadex.core.app.AppContext;
import com.dorsadex.exchange.R;

import java.util.HashMap;

class DateTypeNameMap extends HashMap<Integer, String> {
    final OrderFilterFragment fragment;

    DateTypeNameMap(OrderFilterFragment fragment) {
        this.fragment = fragment;
        // Keys 1 to 3 filter the last 1, 7 and 30 days (HistoryOrderActivity.loadOrders), 4 all;
        // labels are resolved once here.
        put(1, AppContext.getContext().getString(R.string.last_week));
        put(2, AppContext.getContext().getString(R.string.last_three_month));
        put(3, AppContext.getContext().getString(R.string.last_month));
        put(4, AppContext.getContext().getString(R.string.all));
    }
}
