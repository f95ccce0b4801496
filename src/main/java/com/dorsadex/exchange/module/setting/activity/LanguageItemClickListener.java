package com.dorsadex.exchange.module.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced forwarder to onLanguageClick. It is bound to every language row; p0 is the tapped
 * row's view.
 */
class LanguageItemClickListener extends DebouncingOnClickListener {
  final SettingLanguageActivity_ViewBinding binding;

  final SettingLanguageActivity activity;

  LanguageItemClickListener(SettingLanguageActivity_ViewBinding binding,
      SettingLanguageActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onLanguageClick(p0);
  }
}
