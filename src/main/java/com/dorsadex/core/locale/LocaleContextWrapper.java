/*
 * Builds a Context whose resources use one Locale: the current configuration is copied, given the
 * locale and turned into a new context that is then wrapped.
 */
package com.dorsadex.core.locale;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * A Context whose resources use the given Locale.
 */
public class LocaleContextWrapper extends ContextWrapper {

	private LocaleContextWrapper(Context base) {
		super(base);
	}

	public static ContextWrapper wrap(Context context, Locale locale) {
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.setLocale(locale);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// From API 24 resources are chosen from the locale list, so the list is set to just
			// this locale as well.
			configuration.setLocales(new LocaleList(locale));
		}
		return new LocaleContextWrapper(context.createConfigurationContext(configuration));
	}
}
