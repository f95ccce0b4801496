/*
 * Copies text to the clipboard without feedback, and checks collections, maps and arrays for null
 * or empty.
 */
package com.dorsadex.core.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.Collection;
import java.util.Map;

public abstract class CommonUtils {

	public static void copyText(Context context, String text) {
		// Null or empty text and a missing clipboard service both return silently; the clip label
		// is always "abcc copy".
		if (TextUtils.isEmpty(text)) {
			return;
		}

		ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clipData = ClipData.newPlainText("abcc copy", text);

		if (clipboardManager == null) {
			return;
		}
		clipboardManager.setPrimaryClip(clipData);
	}

	public static boolean isEmpty(Collection<?> value) {
		return value == null || value.isEmpty();
	}

	public static boolean isEmpty(Map value) {
		return value == null || value.size() == 0;
	}

	public static <T> boolean isEmpty(T[] value) {
		return value == null || value.length == 0;
	}
}
