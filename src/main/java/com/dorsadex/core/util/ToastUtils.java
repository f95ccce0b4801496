/*
 * Every public overload ends in the private show(text, duration), which drops null or empty text
 * and then posts Toast.makeText to the main thread through DelayUtil.runOnMainThread. It always
 * uses AppContext's context rather than a screen's. Every name except showLong passes
 * LENGTH_SHORT.
 */
package com.dorsadex.core.util;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.dorsadex.core.app.AppContext;
import com.dorsadex.core.thread.DelayUtil;

/**
 * Shows a toast from any thread. Callers name the kind of message (tip, success, error, warning);
 * each is an ordinary toast, long for showLong. An empty text shows nothing.
 */
public final class ToastUtils {

	private ToastUtils() {
	}

	public static void show(CharSequence text) {
		show(text, Toast.LENGTH_SHORT);
	}

	/**
	 * The resource string is looked up on the caller's thread, and an unknown id throws
	 * Resources.NotFoundException before anything is posted.
	 */
	public static void show(@StringRes int resId) {
		show(AppContext.getContext().getString(resId));
	}

	/**
	 * The empty check runs on the caller's thread, so empty text never schedules a task. The
	 * lambda captures the text and duration and reads them later on the main thread.
	 */
	private static void show(CharSequence text, int duration) {
		if (TextUtils.isEmpty(text)) {
			return;
		}
		// The posted task holds only the application context, never the calling activity.
		DelayUtil.runOnMainThread(() -> Toast.makeText(AppContext.getContext(), text, duration).show());
	}

	public static void showLong(@StringRes int resId) {
		show(AppContext.getContext().getString(resId), Toast.LENGTH_LONG);
	}

	public static void showLong(CharSequence text) {
		show(text, Toast.LENGTH_LONG);
	}

	public static void showShort(@StringRes int resId) {
		show(resId);
	}

	public static void showShort(CharSequence text) {
		show(text);
	}

	public static void showToast(@StringRes int resId) {
		show(resId);
	}

	public static void showToast(CharSequence text) {
		show(text);
	}

	public static void showMessage(@StringRes int resId) {
		show(resId);
	}

	public static void showMessage(CharSequence text) {
		show(text);
	}

	public static void showMessageText(CharSequence text) {
		show(text);
	}

	public static void showTip(@StringRes int resId) {
		show(resId);
	}

	public static void showTip(CharSequence text) {
		show(text);
	}

	public static void showSuccess(@StringRes int resId) {
		show(resId);
	}

	public static void showSuccess(CharSequence text) {
		show(text);
	}

	public static void showError(@StringRes int resId) {
		show(resId);
	}

	public static void showError(CharSequence text) {
		show(text);
	}

	public static void showErrorText(CharSequence text) {
		show(text);
	}

	public static void showWarning(@StringRes int resId) {
		show(resId);
	}

	public static void showWarning(CharSequence text) {
		show(text);
	}
}
