/*
 * Forwards a debounced click to DepositActivity.onUserTipConfirmClick without passing the view,
 * because the activity method takes no arguments; the base class filters out repeat taps.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserTipConfirmClickListener extends DebouncingOnClickListener {
  final DepositActivity_ViewBinding binding;
  final DepositActivity activity;

  UserTipConfirmClickListener(DepositActivity_ViewBinding binding, DepositActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onUserTipConfirmClick();
  }
}
