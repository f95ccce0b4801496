/*
 * Hands a debounced click and the tapped view to DepositActivity.onCopyBankNameClick; the binding
 * and activity it needs are stored once in the constructor and never reassigned.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CopyBankNameClickListener extends DebouncingOnClickListener {
  final DepositActivity_ViewBinding binding;
  final DepositActivity activity;

  CopyBankNameClickListener(DepositActivity_ViewBinding binding, DepositActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onCopyBankNameClick(view);
  }
}
