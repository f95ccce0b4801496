/*
 * Response handler for the member-type request. On success it prints the body, then opens the
 * intro screen when selectedTab is 0 or KYCCorporateActivity for any other tab, and finishes the
 * KYC activity. Errors are ignored, which leaves the user on the selection screen.
 */
package com.dorsadex.exchange.module.kyc.activity;

import android.content.Intent;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;

class KYCSubmitCallback implements ResponseCallback<String> {
    final KYCDialogResultListener listener;

    KYCSubmitCallback(KYCDialogResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String aString) {
        System.out.println(aString);

        if (listener.activity.selectedTab == 0) {
            KYCIxsafenIntroActivity.Companion.start(listener.activity, false);
        } else {
            listener.activity.startActivity(new Intent(listener.activity, KYCCorporateActivity.class));
        }

        listener.activity.finish();
    }

    @Override
    public void onError(ReqError error) {

    }
}
