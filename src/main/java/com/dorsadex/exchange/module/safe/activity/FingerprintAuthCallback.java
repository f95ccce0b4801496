/*
 * Handles fingerprint results for VerifyFingerprintActivity. A match closes the dialog, records
 * the time and finishes the activity with success. A failed attempt only shows a toast and leaves
 * the dialog open. Start, error, cancel and help events do nothing here.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.hardware.fingerprint.FingerprintManager;

import com.dorsadex.core.fingerprint.FingerprintCallback;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.prefs.SecurePrefs;

class FingerprintAuthCallback implements FingerprintCallback {
    final VerifyFingerprintActivity activity;

    FingerprintAuthCallback(VerifyFingerprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSucceeded(FingerprintManager.AuthenticationResult result) {
        activity.dismissFingerprintDialog();
        // The open time is stored in epoch milliseconds before the activity finishes, so it is
        // saved before finishWithSuccess runs.
        SecurePrefs.setLastOpenTime(System.currentTimeMillis());
        activity.finishWithSuccess();
    }

    @Override
    public void onFailed(boolean isRetryable) {
        // The same toast is shown whether or not isRetryable is true.
        ToastUtils.show(activity.getString(R.string.txt_fingerprint_auth_fail));
    }

    @Override
    public void onError(int errorCode, CharSequence message) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onHelp(int helpCode, CharSequence helpMessage) {
    }
}
