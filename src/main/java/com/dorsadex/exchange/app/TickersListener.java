package com.dorsadex.exchange.app;

import android.util.ArrayMap;

import com.dorsadex.exchange.module.bean.Tickers;

/**
 * Has a single method, so a lambda can implement it. It receives the ticker map keyed by string.
 */
public interface TickersListener {
    /**
     * Called when the tickers are changed.
     * @param tickers updated tickers
     */
    void onTickersChanged(ArrayMap<String, Tickers> tickers);
}
