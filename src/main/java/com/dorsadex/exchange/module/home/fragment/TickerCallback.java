package com.dorsadex.exchange.module.home.fragment;

import android.os.Message;
import android.os.SystemClock;
import android.util.ArrayMap;

import com.dorsadex.exchange.app.TickersListener;
import com.dorsadex.exchange.module.bean.Tickers;

/**
 * Coalesces ticker pushes into at most one pending handler message.
 */
class TickerCallback implements TickersListener {
	final TabHomeFragment fragment;

	TickerCallback(TabHomeFragment fragment) {this.fragment = fragment;}

	/**
	 * When the pending message is due.
	 */
	private long dueAt;

	@Override
	public void onTickersChanged(ArrayMap<String, Tickers> tickers) {
		// A newer push replaces a pending one, so only the latest map is refreshed. It keeps the
		// pending one's time, so steady pushes still refresh every 1500 ms.
		if (fragment.messageHandler.hasMessages(1)) {
			fragment.messageHandler.removeMessages(1);
		} else {
			// Once a snapshot exists, updates wait 1500 ms. The first one is sent at once.
			dueAt = SystemClock.uptimeMillis() + (null != fragment.tickersMap ? 1500 : 0);
		}
		Message message = new Message();
		message.obj = tickers;
		message.what = 1;
		fragment.messageHandler.sendMessageAtTime(message, dueAt);
	}
}
