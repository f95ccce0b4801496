package com.dorsadex.exchange.module.home.activity;

import android.os.Message;
import android.os.SystemClock;
import android.util.ArrayMap;

import com.dorsadex.exchange.app.TickersListener;
import com.dorsadex.exchange.module.bean.Tickers;

/**
 * Coalesces updates by replacing any pending message, so only the latest map is loaded. After the
 * first load a message waits 1200 ms from the first unloaded update, collapsing bursts into one
 * rebuild. Before it, the update goes out at once.
 */
class RankTickerListener implements TickersListener
{
    final HomeRankActivity activity;

    RankTickerListener(HomeRankActivity activity)
    {
        this.activity = activity;
    }

    /**
     * When the pending message is due; a newer map replaces it but keeps that time, so steady
     * updates still load every 1200 ms.
     */
    private long dueAt;

    @Override
    public void onTickersChanged(ArrayMap<String, Tickers> tickers)
    {
        if (activity.handler.hasMessages(1))
        {
            activity.handler.removeMessages(1);
        } else
        {
            dueAt = SystemClock.uptimeMillis() + (activity.tickersMap != null ? 1200 : 0);
        }
        Message message = new Message();
        message.obj = tickers;
        message.what = 1;
        activity.handler.sendMessageAtTime(message, dueAt);
    }
}
