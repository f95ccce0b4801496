/*
 * Fluent builder whose defaults are sixty seconds, counting down and no listener; build hands the
 * builder to CountdownTimer.
 */
package com.dorsadex.core.timer;

public class CountdownBuilder {
	int seconds = 60;
	boolean countUp;
	CountdownListener listener;

	public CountdownTimer build() {
		return new CountdownTimer(this);
	}

	public CountdownBuilder setSeconds(int seconds) {
		this.seconds = seconds;
		return this;
	}

	public CountdownBuilder setListener(CountdownListener listener) {
		this.listener = listener;
		return this;
	}
}
