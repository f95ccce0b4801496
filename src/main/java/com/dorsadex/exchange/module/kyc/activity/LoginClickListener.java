package com.dorsadex.exchange.module.kyc.activity;

import android.view.View;

/**
 * KYTActivity's submit button: once the chosen photo has been compressed into photoFile, the
 * identity-information step opens with that file (result code 10086 comes back to KYTActivity).
 */
class LoginClickListener implements View.OnClickListener {
    final KYTActivity activity;

    LoginClickListener(KYTActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The button is enabled when a photo is chosen, before compression has finished.
        if (activity.photoFile == null) {
            return;
        }
        KYTSecondActivity.a(activity, activity.photoFile.getPath());
    }
}
