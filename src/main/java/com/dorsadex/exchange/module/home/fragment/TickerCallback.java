package com.dorsadex.exchange.module.home.fragment;

import android.os.Message;
import android.util.ArrayMap;

import com.dorsadex.exchange.app.TickersListener;
import com.dorsadex.exchange.module.bean.Tickers;

/**
 * Coalesces ticker pushes into at most one pending handler message.
 */
class TickerCallback implements TickersListener {
	final TabHomeFragment fragment;

	TickerCallback(TabHomeFragment fragment) {this.fragment = fragment;}

	@Override
	public void onTickersChanged(ArrayMap<String, Tickers> tickers) {
		// A newer push replaces a pending one, so only the latest map is refreshed.
		if (fragment.messageHandler.hasMessages(1)) {
			fragment.messageHandler.removeMessages(1);
		}
		Message message = new Message();
		message.obj = tickers;
		message.what = 1;
		// Once a snapshot exists, updates wait 1500 ms. The first one is sent at once.
		if (null != fragment.tickersMap) {
			fragment.messageHandler.sendMessageDelayed(message, 1500);
		} else {
			fragment.messageHandler.sendMessage(message);
		}
	}
}
