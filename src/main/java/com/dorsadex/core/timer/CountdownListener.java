/*
 * Callbacks that CountdownTimer and TickTask post to the main thread.
 */
package com.dorsadex.core.timer;

public interface CountdownListener {
	void onTick(int secondsRemaining);
	void onStart();
	void onFinish();
}
