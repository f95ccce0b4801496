package com.dorsadex.exchange.module.home.activity;

import android.os.Message;
import android.util.ArrayMap;

import com.dorsadex.exchange.app.TickersListener;
import com.dorsadex.exchange.module.bean.Tickers;

/**
 * Coalesces updates by replacing any pending message, so only the latest map is loaded. After the
 * first load a message waits 1200 ms, collapsing bursts into one rebuild. Before it, the update
 * goes out at once.
 */
class RankTickerListener implements TickersListener
{
    final HomeRankActivity activity;

    RankTickerListener(HomeRankActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTickersChanged(ArrayMap<String, Tickers> tickers)
    {
        if (activity.handler.hasMessages(1))
        {
            activity.handler.removeMessages(1);
        }
        Message message = new Message();
        message.obj = tickers;
        message.what = 1;
        if (activity.tickersMap != null)
        {
            activity.handler.sendMessageDelayed(message, 1200);

        } else
        {
            activity.handler.sendMessage(message);
        }
    }
}
