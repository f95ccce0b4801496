package com.dorsadex.exchange.module.account.widget;

/**
 * A code input that tells its listener of each change and of the moment all its cells are filled.
 */
public interface VerificationCodeInput {

    void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener);

    interface OnVerificationCodeChangedListener {
        /** The text is the whole current code; start, before and count give the changed range. */
        void onVerCodeChanged(CharSequence text, int start, int before, int count);

        /** The code has as many characters as the input has cells. */
        void onInputCompleted(CharSequence text);
    }
}
