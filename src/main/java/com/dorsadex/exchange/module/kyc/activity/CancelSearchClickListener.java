/*
 * Butter Knife debounced click listener that forwards a click to the target activity's
 * cancelSearch. The debouncing base class drops repeated clicks that arrive before the first one
 * is handled. The stored binding is not read in doClick.
 */
package com.dorsadex.exchange.module.kyc.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelSearchClickListener extends DebouncingOnClickListener {
  final KYCSelectCountryActivity_ViewBinding binding;
  final KYCSelectCountryActivity target;

    CancelSearchClickListener(KYCSelectCountryActivity_ViewBinding binding,
                              KYCSelectCountryActivity target) {
      super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.cancelSearch();
  }
}
