package com.dorsadex.exchange.module.safe.activity;

import android.hardware.fingerprint.FingerprintManager;

import com.dorsadex.core.fingerprint.FingerprintCallback;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.prefs.SecurePrefs;

/**
 * Only a successful match ends verification. A failed attempt just shows a toast, and errors,
 * retry and help events are ignored, leaving the dialog open.
 */
class FingerprintAuthCallback implements FingerprintCallback {
    final VerifyFingerprintActivity activity;

    FingerprintAuthCallback(VerifyFingerprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthStart() {
    }

    @Override
    public void onAuthenticated(FingerprintManager.AuthenticationResult result) {
        activity.dismissFingerprintDialog();
        // Records the unlock moment in milliseconds before the activity finishes with success.
        SecurePrefs.setLastOpenTime(System.currentTimeMillis());
        activity.finishWithSuccess();
    }

    @Override
    public void onAuthFailed(boolean isRetryable) {
        ToastUtils.show(activity.getString(R.string.txt_fingerprint_auth_fail));
    }

    @Override
    public void onAuthError(int errorCode, CharSequence message) {
    }

    @Override
    public void onAuthRetry() {
    }

    @Override
    public void onAuthHelp(int helpCode, CharSequence helpMessage) {
    }
}
