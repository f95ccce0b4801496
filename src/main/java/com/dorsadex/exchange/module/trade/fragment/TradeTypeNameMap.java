/*
 * Maps the order-type keys 13, 11 and 12 to labels read from string resources once, in the
 * constructor, so the text is fixed for the map's lifetime.
 */
package com.dorsadex.exchange.module.trade.fragment;

import com.dorsadex.core.app.AppContext;
import com.dorsadex.exchange.R;

import java.util.HashMap;

class TradeTypeNameMap extends HashMap<Integer, String> {
    final OrderFilterFragment fragment;

    TradeTypeNameMap(OrderFilterFragment fragment) {
        this.fragment = fragment;
        put(13, AppContext.getContext().getString(R.string.trade_limit_price));
        put(11, AppContext.getContext().getString(R.string.trade_market_price));
        put(12, AppContext.getContext().getString(R.string.trade_stop_limit));
    }
}
