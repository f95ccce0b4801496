/*
 * Assigns TradeItemHolder's three TextViews and its RelativeLayout root from the views under
 * source. unbind nulls them and refuses a second call.
 */
package com.velravo.exchange.module.trade.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class TradeItemHolder_ViewBinding implements Unbinder {
  private TradeItemHolder target;

  @UiThread
  public TradeItemHolder_ViewBinding(TradeItemHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong type. The message names the field,
    // not the id.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.t2, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.rz, "field 'tvPrice'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.nd, "field 'tvAmount'", TextView.class);
    // rlRoot is found as a RelativeLayout, not a TextView.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.k_, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeItemHolder target = this.target;
    // Once the target is cleared, calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvPrice = null;
    target.tvAmount = null;
    target.rlRoot = null;
  }
}
