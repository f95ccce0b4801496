/*
 * Routes a debounced tap to WithdrawActivity.onWithdrawAllClick and drops the clicked view; unlike
 * the deposit listeners, it holds the withdraw screen's binding and activity.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WithdrawAllClickListener extends DebouncingOnClickListener {
  final WithdrawActivity_ViewBinding binding;
  final WithdrawActivity activity;

  WithdrawAllClickListener(WithdrawActivity_ViewBinding binding, WithdrawActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onWithdrawAllClick();
  }
}
