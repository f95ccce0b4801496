/*
 * Puts tickers read back from the cache into the shared state, without notifying listeners as
 * TickersCallback does.
 */
package com.dorsadex.exchange.app;

import android.util.ArrayMap;

import com.dorsadex.core.cache.ResultCallback;
import com.dorsadex.exchange.module.bean.Tickers;

class TickersStoreCallback implements ResultCallback<ArrayMap<String, Tickers>>  {
    final MarketDataManager appState;

    TickersStoreCallback(MarketDataManager appState) {
        this.appState=appState;
    }

    @Override
    public void onResult(ArrayMap<String, Tickers> value) {
        appState.tickers = value;
    }

}
