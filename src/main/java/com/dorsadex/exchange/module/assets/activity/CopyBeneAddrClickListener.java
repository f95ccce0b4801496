/*
 * Passes each tap that survives the debounce in its base class on to
 * DepositActivity.onCopyBeneAddrClick, together with the tapped view; the binding and the activity
 * are fixed when the listener is built.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CopyBeneAddrClickListener extends DebouncingOnClickListener {
  final DepositActivity_ViewBinding binding;

  final DepositActivity activity;

  CopyBeneAddrClickListener(DepositActivity_ViewBinding binding, DepositActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onCopyBeneAddrClick(view);
  }
}
