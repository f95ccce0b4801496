/*
 * Forwards a click on its view to KYCStep3Activity.onSubmitAddrClick, with the ButterKnife
 * DebouncingOnClickListener base suppressing repeated clicks that arrive in quick succession.
 */
package com.dorsadex.exchange.module.kyc.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitAddrClickListener extends DebouncingOnClickListener {
  final KYCStep3Activity_ViewBinding binding;
  final KYCStep3Activity activity;

  SubmitAddrClickListener(KYCStep3Activity_ViewBinding binding, KYCStep3Activity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onSubmitAddrClick();
  }
}
