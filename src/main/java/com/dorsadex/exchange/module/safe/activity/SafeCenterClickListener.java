/*
 * Click listener that forwards each accepted click to SafeCenterActivity.onClick. Its Butter Knife
 * debouncing base drops further clicks until its reset runs, so fast repeated taps reach onClick
 * once.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 class SafeCenterClickListener extends
    DebouncingOnClickListener {
  final SafeCenterActivity_ViewBinding binding;
  final SafeCenterActivity activity;

  SafeCenterClickListener(SafeCenterActivity_ViewBinding binding,
      SafeCenterActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
 }
