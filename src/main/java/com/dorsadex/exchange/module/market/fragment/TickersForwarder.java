package com.dorsadex.exchange.module.market.fragment;

import android.os.Message;
import android.os.SystemClock;
import android.util.ArrayMap;

import com.dorsadex.exchange.app.TickersListener;
import com.dorsadex.exchange.module.bean.Tickers;

/**
 * Simple impl class for Tickers listener.
 */
class TickersForwarder implements TickersListener {

    /**
     * The fragment's handler, its tickers field and its update path are all read from here, so the
     * fragment must have run handleArguments before this listener is registered.
     */
    final TabMarketFragment fragment;

    private long dueAt;

    TickersForwarder(TabMarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTickersChanged(ArrayMap<String, Tickers> tickers) {
        // Only the newest snapshot is kept: a still-queued one is dropped before the new one is
        // posted at the same scheduled time.
        boolean pending = fragment.handler.hasMessages(1);
        if (pending) {
            fragment.handler.removeMessages(1);
        }
        Message msg = new Message();
        msg.obj = tickers;
        msg.what = 1;
        // The first snapshot goes through at once, while the fragment's tickers field is still
        // null. Later ones wait 1.5 s, so bursts of changes cause at most one update per 1500 ms.
        if (pending) {
            fragment.handler.sendMessageAtTime(msg, dueAt);
        } else if (fragment.tickers != null) {
            dueAt = SystemClock.uptimeMillis() + 1500;
            fragment.handler.sendMessageAtTime(msg, dueAt);
        } else {
            fragment.handler.sendMessage(msg);
        }
    }

}
