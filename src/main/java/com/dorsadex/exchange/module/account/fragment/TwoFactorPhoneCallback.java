/*
 * Handles a request made by TwoFactorPhoneFragment, treating success and error alike. Both close
 * the progress dialog, start the code item's validity timer and focus the code field with the
 * keyboard shown.
 */
package com.dorsadex.exchange.module.account.fragment;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;

class TwoFactorPhoneCallback implements ResponseCallback<String> {
    final TwoFactorPhoneFragment fragment;

    TwoFactorPhoneCallback(TwoFactorPhoneFragment twoFactorPhoneFragment) {
        this.fragment = twoFactorPhoneFragment;
    }

    @Override
    public void onSuccess(String str) {
        this.fragment.dismissDialog();
        // With a null codeItemView, the callback stops after closing the dialog, so the timer and
        // focus steps are skipped.
        if (this.fragment.codeItemView == null) return;
        this.fragment.codeItemView.getValidNumTimer().start();
        this.fragment.codeItemView.focusAndShowKeyboard();
    }

    @Override
    public void onError(ReqError reqError) {
        this.fragment.dismissDialog();
        if (this.fragment.codeItemView == null) return;
        this.fragment.codeItemView.getValidNumTimer().start();
        this.fragment.codeItemView.focusAndShowKeyboard();
    }
}
