package com.ixsafen.android.sdk.capture.config.locale

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/** Wraps a context so that its resources use the given locale. */
object LocaleContextWrapper {
    @JvmStatic
    fun create(context: Context, locale: Locale): Context? {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
