package com.dorsadex.exchange.module.kyc.activity;

import android.view.View;

/**
 * KYTSecondActivity's submit button: sends the six fields and both images.
 */
class LoginBtnClickListener implements View.OnClickListener {
    final KYTSecondActivity activity;

    LoginBtnClickListener(KYTSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitIdentity();
    }
}
