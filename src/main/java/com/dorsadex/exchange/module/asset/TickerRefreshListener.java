/*
 * Throttles ticker updates into asset revaluations. When more than 3000 ms have passed since the
 * last run, it stamps the time and submits an EventRefreshTask; other updates are ignored, so
 * their prices wait for the next qualifying tick.
 */
package com.dorsadex.exchange.module.asset;

import android.util.ArrayMap;

import com.dorsadex.core.thread.DelayUtil;
import com.dorsadex.exchange.app.TickersListener;
import com.dorsadex.exchange.module.bean.Tickers;

class TickerRefreshListener implements TickersListener {

    final AssetManager manager;

    TickerRefreshListener(AssetManager mgr) {
        manager = mgr;
    }

    @Override
    public void onTickersChanged(ArrayMap<String, Tickers> tickers) {
        long now = System.currentTimeMillis();

        if(now - manager.lastRefreshTime > 3000) {
            manager.lastRefreshTime = now;

            DelayUtil.executor.submit(new EventRefreshTask(this));
        }
    }
}
