package com.dorsadex.exchange.module.safe.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler that passes the clicked view to SafetyGuideActivity.onClick; the binding
 * field is not read here.
 */
class SafetyGuidePhoneVerifyListener extends DebouncingOnClickListener {
    final SafetyGuideActivity_ViewBinding binding;
    final SafetyGuideActivity activity;

    SafetyGuidePhoneVerifyListener(SafetyGuideActivity_ViewBinding binding, SafetyGuideActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
