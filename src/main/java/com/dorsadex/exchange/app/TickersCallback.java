/*
 * Stores each tickers update in the shared state and notifies the listeners every time.
 */
package com.dorsadex.exchange.app;

import android.util.ArrayMap;

import com.dorsadex.core.cache.CacheStore;
import com.dorsadex.core.util.JsonUtils;
import com.dorsadex.exchange.callback.Callback;
import com.dorsadex.exchange.module.bean.Tickers;

class TickersCallback implements Callback<ArrayMap<String, Tickers>>  {
    final MarketDataManager appState;

    TickersCallback(MarketDataManager appState) {
        this.appState=appState;
    }

    @Override
    public void onResult(ArrayMap<String, Tickers> value) {
        appState.tickers = value;
        appState.notifyListeners();
        // The map is written to CacheStore under "tickets_data" only while pendingRefresh is
        // false; setting the flag makes later updates skip the write while it stays true.
        if(!appState.pendingRefresh){
            appState.pendingRefresh=true;
            CacheStore.put("tickets_data", JsonUtils.toJson(value));
        }
    }
}
