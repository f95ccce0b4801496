/*
 * Connects AnnouncementCardLayout's four annotated fields to views found in a source view, and
 * sets them back to null on unbind.
 */
package com.dorsadex.exchange.module.home.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class AnnouncementCardLayout_ViewBinding implements Unbinder {
  private AnnouncementCardLayout target;

  @UiThread
  public AnnouncementCardLayout_ViewBinding(AnnouncementCardLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view is
    // of another type, so a layout that drops any of these ids fails at construction.
    target.mAnnouncementDescribeTv = Utils.findRequiredViewAsType(source, R.id.announcementDescribeTv, "field 'mAnnouncementDescribeTv'", TextView.class);
    target.mAnnouncementTitleTv = Utils.findRequiredViewAsType(source, R.id.announcementTitleTv, "field 'mAnnouncementTitleTv'", TextView.class);
    target.mAnnouncementIv = Utils.findRequiredViewAsType(source, R.id.announcementIv, "field 'mAnnouncementIv'", ImageView.class);
    target.mDetailLl = Utils.findRequiredViewAsType(source, R.id.detailLl, "field 'mDetailLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnouncementCardLayout target = this.target;
    // target is cleared before the fields, so a second unbind call finds null and throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAnnouncementDescribeTv = null;
    target.mAnnouncementTitleTv = null;
    target.mAnnouncementIv = null;
    target.mDetailLl = null;
  }
}
