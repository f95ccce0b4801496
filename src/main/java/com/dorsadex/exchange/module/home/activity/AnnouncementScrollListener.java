/*
 * Follows the announcement list's scroll position and updates the activity's close-card icon: one
 * image while the first visible item is position 0, another once it is 1 or more.
 */
package com.dorsadex.exchange.module.home.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.dorsadex.exchange.R;

class AnnouncementScrollListener extends RecyclerView.OnScrollListener {
  final AnnouncementCenterActivity activity;

  AnnouncementScrollListener(AnnouncementCenterActivity act) {
    this.activity = act;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    // Only a LinearLayoutManager reports a first visible position here; with any other layout
    // manager the icon is left alone.
    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
      int pos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
      // switch the close icon depending on whether the list is scrolled to the top
      if (pos == 0) {
        activity.mCloseCardIv.setImageResource(R.mipmap.mipmap_7f0e0048);
      } else if (pos >= 1) {
        activity.mCloseCardIv.setImageResource(R.mipmap.mipmap_7f0e00a3);
      }
    }
  }
}
