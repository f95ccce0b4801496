/*
 * Each method passes the message through String.valueOf, so a null message is logged as "null"
 * instead of failing. log writes at info level.
 */
package com.dorsadex.core.util;

import android.util.Log;

/**
 * Writes to logcat under the tag "dorsadex" unless a tag is given.
 */
public final class Logger {
	private static final String TAG = "dorsadex";

	private Logger() {
	}

	public static void log(String message) {
		Log.i(TAG, String.valueOf(message));
	}

	public static void debug(String message) {
		Log.d(TAG, String.valueOf(message));
	}

	public static void debug(String tag, String message) {
		Log.d(tag, String.valueOf(message));
	}

	public static void error(String tag, String message) {
		Log.e(tag, String.valueOf(message));
	}

	/**
	 * Logs the throwable's text as the message and its stack trace.
	 */
	public static void error(String tag, Throwable error) {
		Log.e(tag, String.valueOf(error), error);
	}
}
