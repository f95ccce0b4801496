package com.dorsadex.core.util;

import android.content.Context;

/**
 * dp to pixels with the density read by init (1 before init).
 */
public final class ScreenUtils {
	private static float density = 1f;

	private ScreenUtils() {
	}

	public static void init(Context context) {
		density = context.getResources().getDisplayMetrics().density;
	}

	public static int dp(float value) {
		return (int) (value * density + 0.5f);
	}
}
