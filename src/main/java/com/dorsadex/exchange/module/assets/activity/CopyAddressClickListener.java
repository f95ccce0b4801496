package com.dorsadex.exchange.module.assets.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes debounced clicks on the address copy view to the activity's onCopyAddressClick, along with the
 * clicked view.
 */
class CopyAddressClickListener extends DebouncingOnClickListener {
  final DepositActivity_ViewBinding binding;

  final DepositActivity activity;

  CopyAddressClickListener(DepositActivity_ViewBinding binding, DepositActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onCopyAddressClick(view);
  }
}
