package com.dorsadex.core.fingerprint;

import android.hardware.fingerprint.FingerprintManager;

/**
 * Events of one fingerprint authentication, delivered on the main thread.
 */
public interface FingerprintCallback {

	void onStart();

	void onSucceeded(FingerprintManager.AuthenticationResult result);

	/**
	 * A finger was read but not recognised; failTooManyTimes is true when the sensor is now locked.
	 */
	void onFailed(boolean failTooManyTimes);

	void onError(int errorCode, CharSequence errString);

	void onHelp(int helpCode, CharSequence helpString);

	void onCancel();
}
