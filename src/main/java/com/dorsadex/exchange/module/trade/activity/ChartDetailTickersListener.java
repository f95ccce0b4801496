package com.dorsadex.exchange.module.trade.activity;

import android.util.ArrayMap;

import com.dorsadex.exchange.app.TickersListener;
import com.dorsadex.exchange.module.bean.Tickers;

class ChartDetailTickersListener implements TickersListener {
    final ChartDetailActivity activity;

    ChartDetailTickersListener(final ChartDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTickersChanged(ArrayMap<String, Tickers> tickers) {
        // Updates without a ticker for this chart's marketId are ignored, so the last shown values
        // remain.
        Tickers t = tickers.get(activity.marketId);
        if (t != null) {
            activity.updateTickers(t);
        }
    }
}
