/*
 * Binds the eight views of one depth row to the fields of a DepthListAdapter.DepthListHolder.
 * These are the bid and ask amount and price texts, the two clickable RelativeLayouts and the two
 * VolumeView bars. Each lookup fails if the id is absent under the source view or the view has
 * another type. unbind then nulls every field again.
 */
package com.velravo.exchange.module.trade.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravo.exchange.module.trade.widget.VolumeView;
import com.dorsadex.exchange.R;

public class DepthListAdapter$DepthListHolder_ViewBinding implements Unbinder {
  private DepthListAdapter.DepthListHolder target;

  @UiThread
  public DepthListAdapter$DepthListHolder_ViewBinding(DepthListAdapter.DepthListHolder target,
      View source) {
    this.target = target;

    // Ids and fields are paired one per line. A layout change must keep each id on a view of the
    // type named here, or binding fails for the whole row.
    target.tv_bid_count = Utils.findRequiredViewAsType(source, R.id.o3, "field 'tv_bid_count'", TextView.class);
    target.tv_bid_price = Utils.findRequiredViewAsType(source, R.id.o4, "field 'tv_bid_price'", TextView.class);
    target.tv_ask_price = Utils.findRequiredViewAsType(source, R.id.nl, "field 'tv_ask_price'", TextView.class);
    target.tv_ask_count = Utils.findRequiredViewAsType(source, R.id.nk, "field 'tv_ask_count'", TextView.class);
    target.rl_ask = Utils.findRequiredViewAsType(source, R.id.jv, "field 'rl_ask'", RelativeLayout.class);
    target.rl_bid = Utils.findRequiredViewAsType(source, R.id.jw, "field 'rl_bid'", RelativeLayout.class);
    target.vBgBuy = Utils.findRequiredViewAsType(source, R.id.u4, "field 'vBgBuy'", VolumeView.class);
    target.vBgSell = Utils.findRequiredViewAsType(source, R.id.u5, "field 'vBgSell'", VolumeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepthListAdapter.DepthListHolder target = this.target;
    // unbind may run only once. A second call throws because the holder was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bid_count = null;
    target.tv_bid_price = null;
    target.tv_ask_price = null;
    target.tv_ask_count = null;
    target.rl_ask = null;
    target.rl_bid = null;
    target.vBgBuy = null;
    target.vBgSell = null;
  }
}
