package com.dorsadex.exchange;

/**
 * Build constants (a Gradle build would generate them): the release build of version 1.9.30, build
 * 2371, as HeaderInterceptor and ApkUpdateChecker state them.
 */
public final class BuildConfig {
	public static final boolean DEBUG = false;
	public static final String APPLICATION_ID = "com.dorsadex.exchange";
	public static final String BUILD_TYPE = "online";
	public static final int VERSION_CODE = 2371;
	public static final String VERSION_NAME = "1.9.30";

	private BuildConfig() {
	}
}
