/*
 * Holds the binding and the activity it was created with, and uses only the activity once a tap
 * passes the debounce.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced binding that forwards taps to VerifyPwdActivity.onSubmit. The tapped view is ignored.
 */
class VerifyPwdSubmitListener extends DebouncingOnClickListener {
    final VerifyPwdActivity_ViewBinding binding;
    final VerifyPwdActivity activity;

    VerifyPwdSubmitListener(VerifyPwdActivity_ViewBinding verifyPwdActivity_ViewBinding, VerifyPwdActivity verifyPwdActivity) {
        this.binding = verifyPwdActivity_ViewBinding;
        this.activity = verifyPwdActivity;
    }

    /**
     * Because onSubmit takes no argument, every view wired to this listener triggers the same
     * submit.
     */
    @Override
    public void doClick(View view) {
        this.activity.onSubmit();
    }
}
