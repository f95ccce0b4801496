/*
 * Forwards a debounced click on RegisterActivity's user-agreement link to onUserTipClick, which
 * opens the agreement page in WebViewActivity.
 */
package com.dorsadex.exchange.module.account.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserTipClickListener extends DebouncingOnClickListener {
  final RegisterActivity_ViewBinding binding;

  final RegisterActivity activity;

  UserTipClickListener(RegisterActivity_ViewBinding binding, RegisterActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onUserTipClick();
  }
}
