package com.dorsadex.exchange.module.market.activity;

import android.os.Message;
import android.os.SystemClock;
import android.util.ArrayMap;

import com.dorsadex.exchange.app.TickersListener;
import com.dorsadex.exchange.module.bean.Tickers;

/**
 * Merges ticker updates for MarketsGlobalActivity. It is added in onResume and removed in onPause.
 */
class MarketsListener implements TickersListener {

    final MarketsGlobalActivity activity;

    private long dueAt;

    MarketsListener(MarketsGlobalActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTickersChanged(ArrayMap<String, Tickers> tickersMap) {
        // Each update replaces the pending one, so only the latest map is applied.
        boolean pending = activity.handler.hasMessages(1);
        if (pending) {
            activity.handler.removeMessages(1);
        }
        Message message = new Message();
        message.obj = tickersMap;
        message.what = 1;
        // Once tickersMap is set, updates wait 2 s. Updates arriving while one is pending keep
        // its original due time, so the refresh still runs at least every 2 s.
        if (pending) {
            activity.handler.sendMessageAtTime(message, dueAt);
        } else if (activity.tickersMap != null) {
            dueAt = SystemClock.uptimeMillis() + 2000L;
            activity.handler.sendMessageAtTime(message, dueAt);
        } else {
            activity.handler.sendMessage(message);
        }
    }
}
