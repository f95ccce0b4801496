package com.dorsadex.core.fingerprint;

import android.content.Context;

/**
 * Whether fingerprint unlock can be offered: a sensor exists and a finger is enrolled.
 */
public class SafeHelper {
	private final FingerprintHelper helper;

	public SafeHelper(Context context) {
		helper = new FingerprintHelper(context);
	}

	public boolean isFingerprintAvailable() {
		return helper.isSupported() && helper.hasEnrolledFingerprints();
	}
}
