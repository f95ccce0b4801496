/*
 * Binds the five views of a ticker grid cell to the matching fields of
 * HomeTicketFragment.MarketsViewHolder, and clears them again on unbind. The constructor must run
 * before the holder's fields are read. unbind works once per binding: it nulls its own target
 * first, so a second call finds it null and throws IllegalStateException.
 */
package com.velravo.exchange.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class HomeTicketFragment$MarketsViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. A null here marks the binding as spent.
   */
  private HomeTicketFragment.MarketsViewHolder target;

  @UiThread
  public HomeTicketFragment$MarketsViewHolder_ViewBinding(HomeTicketFragment.MarketsViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the cell layout lacks the id or holds a different
    // view type, so the layout and the holder's field types must agree.
    target.marketTv = Utils.findRequiredViewAsType(source, R.id.r0, "field 'marketTv'", TextView.class);
    target.lastPriceTv = Utils.findRequiredViewAsType(source, R.id.qz, "field 'lastPriceTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.r6, "field 'stateTv'", TextView.class);
    target.ticketsLayout = Utils.findRequiredViewAsType(source, R.id.i2, "field 'ticketsLayout'", LinearLayout.class);
    target.moreTv = Utils.findRequiredViewAsType(source, R.id.qo, "field 'moreTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTicketFragment.MarketsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marketTv = null;
    target.lastPriceTv = null;
    target.stateTv = null;
    target.ticketsLayout = null;
    target.moreTv = null;
  }
}
