/*
 * Passes a debounced tap and its view to WithdrawActivity.onScanClick; the binding and activity
 * references come from the constructor and stay fixed afterwards.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WithdrawScanClickListener extends DebouncingOnClickListener {
  final WithdrawActivity_ViewBinding binding;
  final WithdrawActivity activity;

  WithdrawScanClickListener(WithdrawActivity_ViewBinding binding, WithdrawActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onScanClick(view);
  }
}
