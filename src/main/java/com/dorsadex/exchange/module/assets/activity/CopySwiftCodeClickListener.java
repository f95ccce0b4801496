/*
 * Forwards a debounced tap and its view to DepositActivity.onCopyBankSwiftCodeClick, whose name
 * differs from this listener's; the binding and activity are fixed when constructed.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CopySwiftCodeClickListener extends DebouncingOnClickListener {
  final DepositActivity_ViewBinding binding;
  final DepositActivity activity;

  CopySwiftCodeClickListener(DepositActivity_ViewBinding binding, DepositActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onCopyBankSwiftCodeClick(view);
  }
}
