/*
 * Runs each second on the timer thread, stepping remaining and calling finish from inside the task
 * once the bound is reached.
 */
package com.dorsadex.core.timer;

import java.util.TimerTask;

class TickTask extends TimerTask {
	final CountdownTimer timer;

	TickTask(CountdownTimer timer) {
		this.timer = timer;
	}

	@Override
	public void run() {
		if (timer.countUp) {
			++timer.remaining;
		} else {
			--timer.remaining;
		}

		if (timer.listener != null) {
			// The lambda reads remaining when the main thread runs it, not when it is posted.
			CountdownTimer.mainHandler.post(() -> timer.listener.onTick(timer.remaining));
		}
		if (timer.countUp) {
			if (timer.remaining >= timer.initialSeconds) {
				timer.finish();
			}
		} else {
			if (timer.remaining <= 0) {
				timer.finish();
			}
		}
	}
}
