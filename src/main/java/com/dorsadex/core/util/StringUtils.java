/*
 * True unless the text is null or has length zero; spaces alone count as not empty.
 */
package com.dorsadex.core.util;

import android.text.TextUtils;

/**
 * Text checks.
 */
public final class StringUtils {

	private StringUtils() {
	}

	public static boolean isNotEmpty(String text) {
		return !TextUtils.isEmpty(text);
	}
}
