/*
 * Converts dp and sp to pixels from the current display metrics. It caches the screen size in
 * static fields that hold -1 until first read.
 */
package com.dorsadex.core.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.dorsadex.core.app.AppContext;

public abstract class DisplayUtils {
	private static int screenWidth;
	private static int screenHeight;
	static {
		screenWidth=-1;
		screenHeight=-1;
	}


	public static int dpToPx(float dpValue) {
		Resources resources = AppContext.getContext().getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		// Adding 0.5 rounds to nearest: 10 dp at density 2.75 is 27.5, giving 28.
		return (int) (dpValue * dm.density + 0.5f);
	}

	public static int spToPx(float spValue) {
		Resources resources = AppContext.getContext().getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		// The cast truncates rather than rounds.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, dm);
	}

	public static int getScreenWidth(Context context) {
		// After the first read the cached width is returned even if the metrics change later,
		// unless getScreenSize runs again, which refreshes both fields on every call.
		if(screenWidth==-1){
			getScreenSize(context);
		}
		return screenWidth;
	}

	public static int[] getScreenSize(Context context) {

		int[] ints=new int[2];
		// 取得窗口属性
		Resources resources=context.getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		// 窗口的宽度
		screenWidth = dm.widthPixels;
		// 窗口高度
		screenHeight = dm.heightPixels;

		ints[0]=screenWidth;
		ints[1]=screenHeight;

		return ints;
	}
}
