package com.dorsadex.core.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorsadex.core.app.AppContext;
import com.dorsadex.core.util.AesUtils;

/**
 * Settings stored encrypted (AesUtils, with the password given) in the "secure_prefs" file. Keys
 * are stored as given; every value is stored as encrypted text. getRawValue reads a stored text
 * without decrypting it. Missing keys read as null, false or 0.
 */
public class SecurePreferences {
	private final String password;
	private SharedPreferences preferences;

	public SecurePreferences(String password) {
		this.password = password;
	}

	private SharedPreferences getPreferences() {
		if (preferences == null) {
			preferences = AppContext.getContext().getSharedPreferences("secure_prefs", Context.MODE_PRIVATE);
		}
		return preferences;
	}

	public void put(String key, String value) {
		getPreferences().edit().putString(key, AesUtils.encrypt(password, value)).apply();
	}

	public void put(String key, boolean value) {
		put(key, String.valueOf(value));
	}

	public void put(String key, long value) {
		put(key, String.valueOf(value));
	}

	public String getString(String key) {
		return AesUtils.decrypt(password, getPreferences().getString(key, null));
	}

	public boolean getBoolean(String key) {
		return Boolean.parseBoolean(getString(key));
	}

	public long getLong(String key) {
		String value = getString(key);
		try {
			return value == null ? 0L : Long.parseLong(value);
		} catch (NumberFormatException e) {
			return 0L;
		}
	}

	public String getRawValue(String key) {
		return getPreferences().getString(key, null);
	}
}
