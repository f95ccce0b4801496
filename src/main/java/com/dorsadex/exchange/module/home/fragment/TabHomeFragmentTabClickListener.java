package com.dorsadex.exchange.module.home.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TabHomeFragmentTabClickListener extends DebouncingOnClickListener {
  final TabHomeFragment_ViewBinding binding;

  final TabHomeFragment fragment;

  TabHomeFragmentTabClickListener(TabHomeFragment_ViewBinding binding, TabHomeFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * Same forwarding as the plain click listener: debounced, then handed to fragment.onClick.
   */
  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
