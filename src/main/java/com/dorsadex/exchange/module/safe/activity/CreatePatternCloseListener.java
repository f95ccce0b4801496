/*
 * Routes each debounced click to CreatePatternActivity.onClose. The DebouncingOnClickListener base
 * filters out rapid repeat clicks before doClick is reached.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreatePatternCloseListener extends DebouncingOnClickListener {
  final CreatePatternActivity_ViewBinding binding;

  final CreatePatternActivity activity;

  CreatePatternCloseListener(CreatePatternActivity_ViewBinding binding,
      CreatePatternActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onClose();
  }
}
