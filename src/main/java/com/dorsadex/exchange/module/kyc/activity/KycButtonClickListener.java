/*
 * Forwards a debounced tap to KYCActivity.onClick, which chooses the action from the tapped view.
 * DebouncingOnClickListener drops a second tap that arrives before the first is handled.
 */
package com.dorsadex.exchange.module.kyc.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class KycButtonClickListener extends DebouncingOnClickListener {
  final KYCActivity_ViewBinding binding;
  final KYCActivity target;

    KycButtonClickListener(KYCActivity_ViewBinding binding, KYCActivity target) {
      super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClick(view);
  }
}
