/*
 * Forwards a debounced click to WithdrawalResultActivity.onToHistoryClick and discards the view;
 * its name differs from the target method, and the inherited ButterKnife listener drops repeat
 * taps.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WithdrawalResultHistoryClickListener extends DebouncingOnClickListener {
  final WithdrawalResultActivity_ViewBinding binding;
  final WithdrawalResultActivity activity;

  WithdrawalResultHistoryClickListener(WithdrawalResultActivity_ViewBinding binding,
      WithdrawalResultActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onToHistoryClick();
  }
}
