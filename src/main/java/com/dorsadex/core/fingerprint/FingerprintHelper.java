/*
 * Runs fingerprint authentication through the platform FingerprintManager and turns its callbacks
 * into FingerprintCallback events. authenticate cancels any earlier run, starts a new one with a
 * fresh CancellationSignal and calls onStart before the platform call. A cancel error becomes
 * onCancel, a lockout becomes onFailed(true), and any other error goes to onError. cancel stops
 * the current run.
 */
package com.dorsadex.core.fingerprint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * Fingerprint check through the platform FingerprintManager (Android 6 and later).
 */
@SuppressLint("MissingPermission")
public class FingerprintHelper {
	private final FingerprintManager manager;
	private CancellationSignal cancellationSignal;

	public FingerprintHelper(Context context) {
		// Null below Android 6, so isSupported and hasEnrolledFingerprints return false and
		// authenticate returns without calling back.
		manager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				? context.getSystemService(FingerprintManager.class) : null;
	}

	public boolean isSupported() {
		return manager != null && manager.isHardwareDetected();
	}

	public boolean hasEnrolledFingerprints() {
		return manager != null && manager.hasEnrolledFingerprints();
	}

	public void authenticate(final FingerprintCallback callback) {
		if (manager == null) {
			return;
		}
		// Cancelling first keeps only one run live; the new signal is the one a later cancel()
		// stops.
		cancel();
		cancellationSignal = new CancellationSignal();
		callback.onStart();
		manager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
			@Override
			public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
				callback.onSucceeded(result);
			}

			@Override
			public void onAuthenticationFailed() {
				callback.onFailed(false);
			}

			@Override
			public void onAuthenticationError(int errorCode, CharSequence errString) {
				if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
					callback.onCancel();
				} else if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
					callback.onFailed(true);
				} else {
					callback.onError(errorCode, errString);
				}
			}

			@Override
			public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
				callback.onHelp(helpCode, helpString);
			}
		}, null);
	}

	public void cancel() {
		if (cancellationSignal != null) {
			cancellationSignal.cancel();
			cancellationSignal = null;
		}
	}
}
