/*
 * Handles the result of an announcement-list request for AnnouncementCenterActivity. On success it
 * passes the banners and then the sections to the activity for display. On failure it only logs
 * the error under this class's simple name, so the screen stays as it was.
 */
package com.dorsadex.exchange.module.home.activity;

import android.util.Log;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.module.bean.AnnouncementList;

class AnnouncementListCallback implements ResponseCallback<AnnouncementList> {
  final AnnouncementCenterActivity activity;

  AnnouncementListCallback(AnnouncementCenterActivity act) {
    this.activity = act;
  }

  @Override
  public void onSuccess(AnnouncementList data) {
    activity.showBanners(data.getBanner());
    activity.showSections(data.getSections());
  }

  @Override
  public void onError(ReqError error) {
    Log.e(AnnouncementListCallback.class.getSimpleName(), error.toString());
  }
}
