/*
 * Forwards each click on its view to AnnouncementCenterActivity.onClick, after
 * DebouncingOnClickListener has dropped rapid repeat clicks before doClick runs.
 */
package com.dorsadex.exchange.module.home.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AnnouncementClickListener extends DebouncingOnClickListener {
  final AnnouncementCenterActivity_ViewBinding binding;
  final AnnouncementCenterActivity activity;

  AnnouncementClickListener(AnnouncementCenterActivity_ViewBinding binding, AnnouncementCenterActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
