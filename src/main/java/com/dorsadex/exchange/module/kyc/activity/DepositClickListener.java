/*
 * Forwards a click on its view to KYCStep3Activity.onDepositClick, with the ButterKnife
 * DebouncingOnClickListener base suppressing repeated clicks in quick succession.
 */
package com.dorsadex.exchange.module.kyc.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DepositClickListener extends DebouncingOnClickListener {
  final KYCStep3Activity_ViewBinding binding;
  final KYCStep3Activity activity;

  DepositClickListener(KYCStep3Activity_ViewBinding binding, KYCStep3Activity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onDepositClick();
  }
}
