/*
 * Debounced click listener that passes the clicked view unchanged to AboutUsActivity.onClick.
 * AboutUsClickListener3 and AboutUsVersionClickListener have the same doClick body.
 */
package com.dorsadex.exchange.module.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutUsClickListener extends DebouncingOnClickListener {
  final AboutUsActivity_ViewBinding binding;

  final AboutUsActivity activity;

  AboutUsClickListener(AboutUsActivity_ViewBinding binding, AboutUsActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onClick(p0);
  }
}
