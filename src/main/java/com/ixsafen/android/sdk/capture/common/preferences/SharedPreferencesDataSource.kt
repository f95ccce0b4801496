/*
 * Keeps the flow's locale in a private preferences file as a language tag, so saveLocale and
 * getLocale round-trip it. getLocale gives null before any save and after resetLocale.
 */
package com.ixsafen.android.sdk.capture.common.preferences

import android.content.Context
import java.util.Locale

/** The SDK's saved settings: the locale the flow is shown in. */
class SharedPreferencesDataSource(context: Context) {
    private val preferences = context.getSharedPreferences("ixsafen_sdk_preferences", Context.MODE_PRIVATE)

    fun saveLocale(locale: Locale) {
        preferences.edit().putString(KEY_LOCALE, locale.toLanguageTag()).apply()
    }

    fun resetLocale() {
        preferences.edit().remove(KEY_LOCALE).apply()
    }

    fun getLocale(): Locale? = preferences.getString(KEY_LOCALE, null)?.let { Locale.forLanguageTag(it) }

    private companion object {
        const val KEY_LOCALE = "locale"
    }
}
