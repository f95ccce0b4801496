package com.dorsadex.exchange.startup;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.dorsadex.exchange.prefs.NightModePrefs;

/**
 * Applies the night mode "system", "light" or "dark" (anything else follows the system). A user's
 * choice is stored in NightModePrefs; at start-up the stored value is applied again.
 */
public final class ThemeHelper {

	private ThemeHelper() {
	}

	public static void changeTheme(Context context, String mode, boolean atStartup) {
		if (!atStartup) {
			NightModePrefs.setNightModeStatus(mode);
		}
		if ("light".equals(mode)) {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
		} else if ("dark".equals(mode)) {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
		} else {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
		}
	}
}
