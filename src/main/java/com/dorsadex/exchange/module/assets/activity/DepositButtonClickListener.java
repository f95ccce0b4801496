/*
 * Forwards debounced clicks to DepositActivity's onDepositClick, which takes no view, so the
 * clicked view is dropped; the view binding is only held alongside the activity.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DepositButtonClickListener extends DebouncingOnClickListener {
  final DepositActivity_ViewBinding binding;
  final DepositActivity activity;

  DepositButtonClickListener(DepositActivity_ViewBinding binding, DepositActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onDepositClick();
  }
}
