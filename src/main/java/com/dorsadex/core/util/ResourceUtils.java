package com.dorsadex.core.util;

import androidx.annotation.StringRes;

import com.dorsadex.core.app.AppContext;

/**
 * Resource strings for code that has no Context of its own.
 */
public final class ResourceUtils {

	private ResourceUtils() {
	}

	public static String getString(@StringRes int resId) {
		return AppContext.getContext().getString(resId);
	}
}
