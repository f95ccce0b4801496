/*
 * Passes each debounced click to DeactivateAccountActivity.onClick, together with the clicked
 * view. The DebouncingOnClickListener base filters out rapid repeat clicks before doClick is
 * called.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeactivateAccountClickListener extends DebouncingOnClickListener {
  final DeactivateAccountActivity_ViewBinding binding;

  final DeactivateAccountActivity activity;

  DeactivateAccountClickListener(DeactivateAccountActivity_ViewBinding binding,
      DeactivateAccountActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onClick(view);
  }
}
