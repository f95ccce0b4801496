/*
 * Wraps one named, app-private SharedPreferences file with typed getters that return false, 0 or
 * null for missing keys, and setters that save each value in its own edit.
 */
package com.dorsadex.core.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorsadex.core.app.AppContext;

/**
 * Key-value settings in one SharedPreferences file, opened on first use. Missing keys read as
 * false, 0 or null.
 */
public class PreferenceStore {
	private final String name;
	/**
	 * Left null until getPreferences first runs, so constructing a store does not touch the app
	 * context.
	 */
	private SharedPreferences preferences;

	public PreferenceStore(String name) {
		this.name = name;
	}

	public SharedPreferences getPreferences() {
		if (preferences == null) {
			preferences = AppContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
		}
		return preferences;
	}

	public String getString(String key) {
		return getPreferences().getString(key, null);
	}

	public boolean getBoolean(String key) {
		return getPreferences().getBoolean(key, false);
	}

	public int getInt(String key) {
		return getPreferences().getInt(key, 0);
	}

	public long getLong(String key) {
		return getPreferences().getLong(key, 0L);
	}

	public void put(String key, String value) {
		// apply updates the in-memory values at once and writes to disk in the background, so a
		// read right after put sees the new value.
		getPreferences().edit().putString(key, value).apply();
	}

	public void put(String key, boolean value) {
		getPreferences().edit().putBoolean(key, value).apply();
	}

	public void put(String key, int value) {
		getPreferences().edit().putInt(key, value).apply();
	}

	public void put(String key, long value) {
		getPreferences().edit().putLong(key, value).apply();
	}

	public void put(String key, float value) {
		getPreferences().edit().putFloat(key, value).apply();
	}
}
