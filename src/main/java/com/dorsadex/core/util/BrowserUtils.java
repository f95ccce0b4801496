/*
 * Starts an ACTION_VIEW intent for a URL, logging instead of throwing when no installed app can
 * open it.
 */
package com.dorsadex.core.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a link in the device's browser.
 */
public final class BrowserUtils {

	private BrowserUtils() {
	}

	public static void openUrl(Context context, String url) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			Logger.error("BrowserUtils", e);
		}
	}
}
