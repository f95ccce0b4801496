/*
 * Handles the reply to an email reset-code request: either outcome closes the progress dialog, and
 * success also starts the code countdown and focuses the code field with the keyboard.
 */
package com.dorsadex.exchange.module.account.fragment;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;

class ResetPwdEmailSendCallback implements ResponseCallback<String> {
    final ResetPwdTwoFactorEmailFragment fragment;

    ResetPwdEmailSendCallback(ResetPwdTwoFactorEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String s) {
        fragment.dismissDialog();

        // The dialog is closed before this check, so it never stays open when codeItemView is
        // null.
        if (null == fragment.codeItemView) return;
        fragment.codeItemView.getValidNumTimer().start();
        fragment.codeItemView.focusAndShowKeyboard();
    }

    @Override
    public void onError(ReqError error) {
        fragment.dismissDialog();
    }
}
