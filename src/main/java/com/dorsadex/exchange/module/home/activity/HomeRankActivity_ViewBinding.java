/*
 * Binds HomeRankActivity's pager, tab layout, ticker strip and tag by id, and wires the close view
 * to onCloseClick through RankCloseClickListener. unbind reverses each step: it nulls the fields
 * and detaches the click listener.
 */
package com.dorsadex.exchange.module.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.home.widget.RecTicketLayout;
import com.google.android.material.tabs.TabLayout;

public class HomeRankActivity_ViewBinding implements Unbinder {
  private HomeRankActivity activity;

  private View closeView;

  @UiThread
  public HomeRankActivity_ViewBinding(HomeRankActivity activity, View source) {
    this.activity = activity;

    // Butter Knife's findRequired helpers throw if a view is missing or has another type, so a
    // layout without these ids fails at bind time.
    activity.rankViewPager = Utils.findRequiredViewAsType(source, R.id.vp_rank, "field 'rankViewPager'", ViewPager.class);
    activity.rankTab = Utils.findRequiredViewAsType(source, R.id.tab_rank, "field 'rankTab'", TabLayout.class);
    activity.recTicketLayout = Utils.findRequiredViewAsType(source, R.id.rlt_tickets, "field 'recTicketLayout'", RecTicketLayout.class);
    activity.marketsTag = Utils.findRequiredViewAsType(source, R.id.markets_tag, "field 'marketsTag'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onCloseClick'");
    // Kept so unbind can detach the listener from this view.
    closeView = view;
    view.setOnClickListener(new RankCloseClickListener(this, activity));
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRankActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is cleared first, so a second unbind hits the check above and throws.
    this.activity = null;

    activity.rankViewPager = null;
    activity.rankTab = null;
    activity.recTicketLayout = null;
    activity.marketsTag = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
