/*
 * Binds AnnouncementCenterActivity's views from its layout: the close icon, whose clicks go to an
 * AnnouncementClickListener, and the announcement list. unbind undoes this only once; a second
 * call throws IllegalStateException.
 */
package com.dorsadex.exchange.module.home.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class AnnouncementCenterActivity_ViewBinding implements Unbinder {
  private AnnouncementCenterActivity target;

  private View viewCloseCard;

  @UiThread
  public AnnouncementCenterActivity_ViewBinding(AnnouncementCenterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the view; the text names the field and method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.close_card_iv, "field 'mCloseCardIv' and method 'onClick'");
    target.mCloseCardIv = Utils.castView(view, R.id.close_card_iv, "field 'mCloseCardIv'", ImageView.class);
    // Kept so unbind can remove the click listener after the activity's field is cleared.
    viewCloseCard = view;
    view.setOnClickListener(new AnnouncementClickListener(this, target));
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_announcement, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnouncementCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseCardIv = null;
    target.mRecyclerView = null;

    viewCloseCard.setOnClickListener(null);
    viewCloseCard = null;
  }
}
