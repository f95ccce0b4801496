/*
 * Passes a debounced click on the close view to HomeRankActivity.onCloseClick, which finishes the
 * screen with its exit transition.
 */
package com.dorsadex.exchange.module.home.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RankCloseClickListener extends DebouncingOnClickListener {
  final HomeRankActivity_ViewBinding binding;
  final HomeRankActivity activity;

  RankCloseClickListener(HomeRankActivity_ViewBinding binding, HomeRankActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onCloseClick();
  }
}
