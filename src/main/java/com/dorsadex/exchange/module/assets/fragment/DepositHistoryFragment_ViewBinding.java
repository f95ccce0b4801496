/*
 * Connects DepositHistoryFragment's empty view, list and refresh layout fields to the views of its
 * layout, and clears those fields again. The constructor looks up each view by id through
 * ButterKnife's Utils and fails, naming the quoted field, if a view is missing or of the wrong
 * type. unbind() nulls the fields, which the fragment's null checks rely on, and throws if it is
 * called a second time.
 */
package com.dorsadex.exchange.module.assets.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DepositHistoryFragment_ViewBinding implements Unbinder {
  private DepositHistoryFragment target;

  @UiThread
  public DepositHistoryFragment_ViewBinding(DepositHistoryFragment target, View source) {
    this.target = target;

    target.mVEmpty = Utils.findRequiredView(source, R.id.v_empty, "field 'mVEmpty'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.iRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVEmpty = null;
    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
  }
}
