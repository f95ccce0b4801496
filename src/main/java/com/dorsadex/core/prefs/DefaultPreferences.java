package com.dorsadex.core.prefs;

/**
 * The app's plain settings file.
 */
public class DefaultPreferences extends PreferenceStore {
	public DefaultPreferences() {
		super("app_settings");
	}
}
