/*
 * Binds TradeListFragment's required list and bottom-indicator views from the given root by ID,
 * failing with the quoted field text if either is missing; unbind() nulls both fields and throws
 * on a second call.
 */
package com.velravo.exchange.module.trade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class TradeListFragment_ViewBinding implements Unbinder {
  private TradeListFragment target;

  @UiThread
  public TradeListFragment_ViewBinding(TradeListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.jn, "field 'mRecyclerView'", RecyclerView.class);
    target.mVListBottom = Utils.findRequiredView(source, R.id.u8, "field 'mVListBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() hit the guard above.
    this.target = null;

    target.mRecyclerView = null;
    target.mVListBottom = null;
  }
}
