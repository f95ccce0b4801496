/*
 * Handles the reply to an email two-factor code request, closing the progress dialog and, when
 * codeItemView is still set, starting its countdown and focusing it with the keyboard.
 */
package com.dorsadex.exchange.module.account.fragment;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;

class TwoFactorEmailSendCallback implements ResponseCallback<String> {
    final TwoFactorEmailFragment fragment;

    TwoFactorEmailSendCallback(TwoFactorEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String s) {
        fragment.dismissDialog();
        if (fragment.codeItemView == null) return;
        fragment.codeItemView.getValidNumTimer().start();
        fragment.codeItemView.focusAndShowKeyboard();
    }

    /**
     * Failure takes the same path as success, so the countdown runs even when the send failed.
     */
    @Override
    public void onError(ReqError error) {
        fragment.dismissDialog();

        if (fragment.codeItemView == null) return;
        fragment.codeItemView.getValidNumTimer().start();
        fragment.codeItemView.focusAndShowKeyboard();
    }
}
