/*
 * Binds DepthListFragment's RecyclerView and bottom hint view by id from the inflated layout;
 * Utils fails with the given description if either view is missing. unbind sets both fields to
 * null, and because target is cleared on the first call, a second unbind throws
 * IllegalStateException.
 */
package com.velravo.exchange.module.trade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class DepthListFragment_ViewBinding implements Unbinder {
  private DepthListFragment target;

  @UiThread
  public DepthListFragment_ViewBinding(DepthListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.jn, "field 'mRecyclerView'", RecyclerView.class);
    // The hint is bound as a plain View, since the fragment only changes its visibility.
    target.mVListBottom = Utils.findRequiredView(source, R.id.u8, "field 'mVListBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DepthListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mVListBottom = null;
  }
}
