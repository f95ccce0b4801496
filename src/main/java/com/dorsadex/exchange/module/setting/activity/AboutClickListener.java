/*
 * Debounced listener that SettingActivity_ViewBinding puts on the about row. Each accepted click
 * passes the tapped view to SettingActivity.onClick.
 */
package com.dorsadex.exchange.module.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutClickListener extends DebouncingOnClickListener {
  final SettingActivity_ViewBinding binding;

  final SettingActivity activity;

  AboutClickListener(SettingActivity_ViewBinding binding, SettingActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onClick(p0);
  }
}
