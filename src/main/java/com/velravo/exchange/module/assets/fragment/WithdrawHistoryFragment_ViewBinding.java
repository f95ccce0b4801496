/*
 * Assigns WithdrawHistoryFragment's empty view and list by id from the inflated layout. unbind
 * sets both back to null, which the fragment's request callbacks check before touching the UI.
 */
package com.velravo.exchange.module.assets.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class WithdrawHistoryFragment_ViewBinding implements Unbinder {
  private WithdrawHistoryFragment target;

  @UiThread
  public WithdrawHistoryFragment_ViewBinding(WithdrawHistoryFragment target, View source) {
    this.target = target;

    target.mVEmpty = Utils.findRequiredView(source, R.id.u7, "field 'mVEmpty'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.jn, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawHistoryFragment target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVEmpty = null;
    target.mRecyclerView = null;
  }
}
