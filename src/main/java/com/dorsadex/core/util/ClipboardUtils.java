/*
 * Puts plain text on the system clipboard and shows a success or failure toast through ToastUtils
 * with the given ids; returns false only when the clipboard service is unavailable.
 */
package com.dorsadex.core.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public abstract class ClipboardUtils {

	public static boolean copyToClipboard(Context context, String clipboardLabel, String text, int successText, int failText) {
		ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clipData = ClipData.newPlainText(clipboardLabel, text);
		boolean result;
		if (clipboardManager != null) {
			clipboardManager.setPrimaryClip(clipData);
			ToastUtils.showSuccess(successText);
			result = true;
		} else {
			ToastUtils.showError(failText);
			result = false;
		}
		return result;
	}
}
