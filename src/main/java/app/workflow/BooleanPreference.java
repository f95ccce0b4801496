/*
 * Reads and writes one boolean under a fixed key in SharedPreferences, and falls back to the
 * default when the key is absent.
 */
package app.workflow;

import android.content.SharedPreferences;

public class BooleanPreference {
  private final SharedPreferences preferences;
  private final String key;
  private final boolean defaultValue;

  public BooleanPreference(SharedPreferences preferences, String key, boolean defaultValue) {
    this.preferences = preferences;
    this.key = key;
    this.defaultValue = defaultValue;
  }

  public void setValue(boolean value) {
    // apply() updates the in-memory preferences at once and writes to disk in the background,
    // without reporting failure.
    preferences.edit().putBoolean(key, value).apply();
  }

  public boolean getValue() {
    return preferences.getBoolean(key, defaultValue);
  }
}
