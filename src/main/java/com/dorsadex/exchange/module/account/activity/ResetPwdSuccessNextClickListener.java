/*
 * Routes a debounced click on the next control to ResetPwdSuccessActivity.onNextClick.
 * Butterknife's debouncing base class drops repeat clicks arriving before the current one is
 * handled.
 */
package com.dorsadex.exchange.module.account.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResetPwdSuccessNextClickListener extends DebouncingOnClickListener {
    final ResetPwdSuccessActivity_ViewBinding binding;
    final ResetPwdSuccessActivity activity;

    ResetPwdSuccessNextClickListener(ResetPwdSuccessActivity_ViewBinding viewBinding, ResetPwdSuccessActivity mainActivity) {
        this.binding = viewBinding;
        this.activity = mainActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onNextClick();
    }
}
