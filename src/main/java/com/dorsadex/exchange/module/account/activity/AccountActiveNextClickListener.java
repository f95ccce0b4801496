/*
 * Routes a debounced click on the next control to AccountActiveActivity.onActiveNextClick.
 * Butterknife's debouncing base class drops repeat clicks that arrive before the current one has
 * been handled.
 */
package com.dorsadex.exchange.module.account.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountActiveNextClickListener extends DebouncingOnClickListener {
    final AccountActiveActivity_ViewBinding binding;
    final AccountActiveActivity activity;

    AccountActiveNextClickListener(AccountActiveActivity_ViewBinding viewBinding, AccountActiveActivity mainActivity) {
        this.binding = viewBinding;
        this.activity = mainActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onActiveNextClick();
    }
}
