/*
 * Butter Knife debounced click listener that calls onNextClick on its KYCStep3Activity. The stored
 * binding is not read in doClick.
 */
package com.dorsadex.exchange.module.kyc.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class KycStep3NextClickListener extends DebouncingOnClickListener {
  final KYCStep3Activity_ViewBinding binding;
  final KYCStep3Activity target;

    KycStep3NextClickListener(KYCStep3Activity_ViewBinding binding, KYCStep3Activity target) {
      super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onNextClick();
  }
}
