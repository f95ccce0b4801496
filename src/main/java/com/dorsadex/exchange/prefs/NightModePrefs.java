/*
 * Adds a night-mode status string to the store inherited from AppPrefs; the getter returns an
 * empty string instead of null.
 */
package com.dorsadex.exchange.prefs;

import androidx.annotation.CheckResult;

public abstract class NightModePrefs extends AppPrefs {


    public static void setNightModeStatus(String channel) {
        store.put("app_nightmodel_status", channel);
    }

    @CheckResult
    public static String getNightModeStatus() {
        return store.getString("app_nightmodel_status") == null?"":store.getString("app_nightmodel_status");
    }

}
