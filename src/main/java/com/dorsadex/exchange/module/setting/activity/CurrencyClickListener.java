/*
 * Debounced listener on the currency row. doClick passes the tapped view to
 * SettingActivity.onClick, which four sibling listeners also call for their own rows.
 */
package com.dorsadex.exchange.module.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CurrencyClickListener extends DebouncingOnClickListener {
  final SettingActivity_ViewBinding binding;

  final SettingActivity activity;

  CurrencyClickListener(SettingActivity_ViewBinding binding, SettingActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onClick(p0);
  }
}
