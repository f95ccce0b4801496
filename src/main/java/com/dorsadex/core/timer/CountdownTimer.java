/*
 * Ticks once a second on a private inner Timer and posts listener callbacks to the main looper.
 * TickTask steps remaining and calls finish at the bound. finish and stop drop the inner timer, so
 * start can run again; while one is running, start does nothing.
 */
package com.dorsadex.core.timer;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownTimer extends Timer {
	static final Handler mainHandler = new Handler(Looper.getMainLooper());

	//configs
	final int initialSeconds;
	final boolean countUp;
	final CountdownListener listener;
	int remaining;

	private Timer timer;

	CountdownTimer(CountdownBuilder builder) {
		initialSeconds = builder.seconds;
		countUp = builder.countUp;
		listener = builder.listener;
		remaining = initialSeconds;
		// Cancels the inherited Timer's own thread, leaving all work to the inner timer.
		super.cancel();
	}

	final void finish() {
		remaining = 0;
		stop();
		if (listener != null) {
			mainHandler.post(listener::onFinish);
		}
	}

	public void stop() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public void start() {
		if (timer == null) {
			remaining = countUp ? 0 : initialSeconds;
			timer = new Timer();
			if (listener != null) {
				mainHandler.post(listener::onStart);
			}
			TimerTask task = new TickTask(this);
			// Zero delay makes the first tick immediate: from 3 seconds, ticks report 2, 1 and 0
			// at 0, 1 and 2 seconds.
			timer.schedule(task, 0, 1000);
		}
	}
}
