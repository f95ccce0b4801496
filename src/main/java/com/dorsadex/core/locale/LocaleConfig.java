package com.dorsadex.core.locale;

import com.dorsadex.core.prefs.DefaultPreferences;
import com.dorsadex.core.prefs.PreferenceStore;

/**
 * The stored language type read by LocaleHelper: 1 to 11 pick a language, 0 (nothing stored)
 * follows the device.
 */
public final class LocaleConfig {
	private static final PreferenceStore store = new DefaultPreferences();
	private static final String KEY = "app_language_type";

	private LocaleConfig() {
	}

	public static int getLanguageType() {
		return store.getInt(KEY);
	}

	public static void setLanguageType(int type) {
		store.put(KEY, type);
	}
}
