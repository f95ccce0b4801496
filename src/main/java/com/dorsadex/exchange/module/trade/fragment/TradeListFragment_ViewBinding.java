/*
 * Binds the trade list's RecyclerView and bottom marker from the inflated layout, throwing if
 * either id is absent, and clears both fields again on unbind.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class TradeListFragment_ViewBinding implements Unbinder {
  private TradeListFragment target;

  @UiThread
  public TradeListFragment_ViewBinding(TradeListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks that the view is a RecyclerView. The quoted text goes
    // into the error message when the lookup fails.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mVListBottom = Utils.findRequiredView(source, R.id.v_list_bottom, "field 'mVListBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeListFragment target = this.target;
    // A second unbind throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mVListBottom = null;
  }
}
