package com.dorsadex.core.app;

import android.app.Application;
import android.content.Context;

/**
 * Holds the Application, set once by FApplication.onCreate, for code that has no Context of its own.
 */
public final class AppContext {
	private static Application application;

	private AppContext() {
	}

	public static void init(Application app) {
		application = app;
	}

	public static Application getApplication() {
		return application;
	}

	public static Context getContext() {
		return application;
	}
}
