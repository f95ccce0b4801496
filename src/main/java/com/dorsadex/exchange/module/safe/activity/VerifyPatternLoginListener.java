/*
 * Forwards a click to VerifyPatternActivity.onLogin. The ButterKnife debouncing base class calls
 * doClick and ignores further clicks until the current one has been handled.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VerifyPatternLoginListener extends DebouncingOnClickListener {

    final VerifyPatternActivity_ViewBinding binding;
    final VerifyPatternActivity activity;

    VerifyPatternLoginListener(VerifyPatternActivity_ViewBinding binding, VerifyPatternActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Only the activity is used here; the binding reference is kept but not read.
        activity.onLogin();
    }

}
