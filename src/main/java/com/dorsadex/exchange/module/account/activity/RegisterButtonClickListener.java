/*
 * Butter Knife's DebouncingOnClickListener drops a click that comes before its debounce resets, so
 * a quick double tap reaches onRegisterClick once.
 */
package com.dorsadex.exchange.module.account.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click to RegisterActivity.onRegisterClick, passing the clicked view through
 * unchanged.
 */
class RegisterButtonClickListener extends DebouncingOnClickListener {
  final RegisterActivity_ViewBinding binding;

  /**
   * The screen whose onRegisterClick receives each accepted click.
   */
  final RegisterActivity activity;

  RegisterButtonClickListener(RegisterActivity_ViewBinding binding, RegisterActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onRegisterClick(view);
  }
}
