/*
 * Sends a debounced click to WithdrawalResultActivity.onWithdrawNextClick with no arguments,
 * holding the withdrawal-result screen's binding and activity as final fields set in the
 * constructor.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WithdrawNextClickListener extends DebouncingOnClickListener {
  final WithdrawalResultActivity_ViewBinding binding;
  final WithdrawalResultActivity activity;

  WithdrawNextClickListener(WithdrawalResultActivity_ViewBinding binding,
      WithdrawalResultActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onWithdrawNextClick();
  }
}
