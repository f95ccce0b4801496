/*
 * Forwards debounced clicks to TabHomeFragment's onClick with the clicked view, so the fragment
 * can tell which view was tapped; the view binding is held alongside.
 */
package com.dorsadex.exchange.module.home.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyAssetsClickListener extends DebouncingOnClickListener {
  final TabHomeFragment_ViewBinding binding;

  final TabHomeFragment fragment;

  MyAssetsClickListener(TabHomeFragment_ViewBinding binding, TabHomeFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
