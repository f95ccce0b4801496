/*
 * Forwards a debounced click on RegisterActivity's login link to onLoginClick, which finishes the
 * register screen and returns to whatever opened it.
 */
package com.dorsadex.exchange.module.account.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginLinkClickListener extends DebouncingOnClickListener {
  final RegisterActivity_ViewBinding binding;

  final RegisterActivity activity;

  LoginLinkClickListener(RegisterActivity_ViewBinding binding, RegisterActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onLoginClick();
  }
}
