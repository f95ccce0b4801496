/*
 * Supplies the first locale of the application context's current configuration.
 */
package app.workflow

import android.content.Context

import androidx.core.os.ConfigurationCompat

import com.ixsafen.android.sdk.capture.common.di.qualifier.ApplicationContext

import java.util.Locale

class LocaleProvider(
    @ApplicationContext private val context: Context,
) {
    val locale: Locale
        get() {
            val configuration = context.resources.configuration
            val locales = ConfigurationCompat.getLocales(configuration)

            // Falls back to English when the configuration lists no locales; otherwise the first,
            // most preferred entry is used.
            return if (locales.size() > 0) locales[0]!! else Locale.ENGLISH
        }
}
