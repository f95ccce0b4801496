/*
 * Click listener for the step-two confirm button, created by the view binding; through its
 * debouncing base class, each accepted click calls the activity's onConfirmClick.
 */
package com.dorsadex.exchange.module.account.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResetPwdStep2ConfirmListener extends DebouncingOnClickListener {
  final ResetPwdStep2Activity_ViewBinding binding;

  final ResetPwdStep2Activity activity;

  ResetPwdStep2ConfirmListener(ResetPwdStep2Activity_ViewBinding binding,
      ResetPwdStep2Activity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onConfirmClick();
  }
}
