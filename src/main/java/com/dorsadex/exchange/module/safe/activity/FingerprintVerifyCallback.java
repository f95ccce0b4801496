/*
 * Handles fingerprint results for the pattern verification screen. A success closes the dialog,
 * records the open time in SecurePrefs and finishes the activity as verified. A failed read only
 * shows a toast, and the error, help, start and cancel events do nothing.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.hardware.fingerprint.FingerprintManager;

import com.dorsadex.core.fingerprint.FingerprintCallback;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.prefs.SecurePrefs;

class FingerprintVerifyCallback implements FingerprintCallback {

    final VerifyPatternActivity activity;

    FingerprintVerifyCallback(VerifyPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSucceeded(FingerprintManager.AuthenticationResult result) {

        activity.dismissFingerprintDialog();
        // The time is stored before finishing, so it marks this successful check.
        SecurePrefs.setLastOpenTime(System.currentTimeMillis());

        activity.finishWithSuccess();

    }

    @Override
    public void onFailed(final boolean failTooManyTimes) {
        // Shown on every failed read, whatever failTooManyTimes says; the dialog is not dismissed
        // here.
        ToastUtils.showToast(activity.getString(R.string.t131_text));
    }

    @Override
    public void onError(int errorCode, CharSequence errString) {

    }

    @Override
    public void onHelp(int helpCode, CharSequence helpString) {
    }

    @Override
    public void onCancel() {

    }

}
