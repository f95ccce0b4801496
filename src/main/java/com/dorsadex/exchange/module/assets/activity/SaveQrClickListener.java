/*
 * Relays a debounced click and the tapped view to DepositActivity.onSaveQrClick; the inherited
 * listener suppresses repeat taps until clicks are enabled again.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SaveQrClickListener extends DebouncingOnClickListener {
  final DepositActivity_ViewBinding binding;
  final DepositActivity activity;

  SaveQrClickListener(DepositActivity_ViewBinding binding, DepositActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onSaveQrClick(view);
  }
}
