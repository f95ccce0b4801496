package com.dorsadex.exchange.module.market.activity;

import android.os.Message;
import android.util.ArrayMap;

import com.dorsadex.exchange.app.TickersListener;
import com.dorsadex.exchange.module.bean.Tickers;

/**
 * Merges ticker updates for MarketsGlobalActivity. It is added in onResume and removed in onPause.
 */
class MarketsListener implements TickersListener {

    final MarketsGlobalActivity activity;

    MarketsListener(MarketsGlobalActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTickersChanged(ArrayMap<String, Tickers> tickersMap) {
        // Each update replaces the pending one, so only the latest map is applied.
        if (activity.handler.hasMessages(1)) {
            activity.handler.removeMessages(1);
        }
        Message message = new Message();
        message.obj = tickersMap;
        message.what = 1;
        // Once tickersMap is set, updates wait 2 s. Updates arriving faster than that keep
        // delaying the refresh until they pause.
        if (activity.tickersMap != null) {
            activity.handler.sendMessageDelayed(message, 2000L);
        } else {
            activity.handler.sendMessage(message);
        }
    }
}
