/*
 * Forwards a debounced click on ResetPwdStep1Activity's reset button to onResetClick, passing the
 * clicked view along. The binding and activity are fixed at construction.
 */
package com.dorsadex.exchange.module.account.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResetClickListener extends DebouncingOnClickListener {
  final ResetPwdStep1Activity_ViewBinding binding;

  final ResetPwdStep1Activity activity;

  ResetClickListener(ResetPwdStep1Activity_ViewBinding binding, ResetPwdStep1Activity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onResetClick(view);
  }
}
