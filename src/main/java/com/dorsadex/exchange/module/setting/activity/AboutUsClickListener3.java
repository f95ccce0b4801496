/*
 * Debounced click listener that forwards each accepted click, with its view, to
 * AboutUsActivity.onClick, the same target the other AboutUs listeners call.
 */
package com.dorsadex.exchange.module.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutUsClickListener3 extends DebouncingOnClickListener {
  final AboutUsActivity_ViewBinding binding;

  final AboutUsActivity activity;

  AboutUsClickListener3(AboutUsActivity_ViewBinding binding, AboutUsActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onClick(p0);
  }
}
