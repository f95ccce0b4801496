package com.dorsadex.core.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread, now or after a delay.
 */
public final class DelayUtil {
	private static final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Background threads for work off the main thread.
	 */
	public static final ExecutorService executor = Executors.newCachedThreadPool();

	private DelayUtil() {
	}

	public static void post(Runnable runnable) {
		handler.post(runnable);
	}

	public static void postDelayed(Runnable runnable, long delayMillis) {
		handler.postDelayed(runnable, delayMillis);
	}

	public static void runDelayed(Runnable runnable, long delayMillis) {
		postDelayed(runnable, delayMillis);
	}

	/** Runs at once when already on the main thread, else posts. */
	public static void runOnMainThread(Runnable runnable) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			handler.post(runnable);
		}
	}

	public static void runOnUiThread(Runnable runnable) {
		runOnMainThread(runnable);
	}
}
