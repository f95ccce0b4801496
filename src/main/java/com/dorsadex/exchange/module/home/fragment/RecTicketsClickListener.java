/*
 * Forwards a debounced tap to TabHomeFragment.onClick, which chooses the action from the tapped
 * view. DebouncingOnClickListener drops a second tap that arrives before the first is handled.
 */
package com.dorsadex.exchange.module.home.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecTicketsClickListener extends DebouncingOnClickListener {
  final TabHomeFragment_ViewBinding binding;

  final TabHomeFragment fragment;

  RecTicketsClickListener(TabHomeFragment_ViewBinding binding, TabHomeFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
