/*
 * Binds MiningIncomeFragment's list and its three column-title views by id from the given root
 * view, and clears those fields again in unbind. Each lookup is required, so the layout must hold
 * all four ids with the stated types or binding fails at once.
 */
package com.dorsadex.exchange.module.mining.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class MiningIncomeFragment_ViewBinding implements Unbinder {
  private MiningIncomeFragment target;

  @UiThread
  public MiningIncomeFragment_ViewBinding(MiningIncomeFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvMiningIncome, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTab1 = Utils.findRequiredViewAsType(source, R.id.tvTab1, "field 'mTvTab1'", TextView.class);
    target.mTvTab2 = Utils.findRequiredViewAsType(source, R.id.tvTab2, "field 'mTvTab2'", TextView.class);
    target.mTvTab3 = Utils.findRequiredViewAsType(source, R.id.tvTab3, "field 'mTvTab3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the fields can still be cleared after this.target is set to null.
    MiningIncomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind call reaches the throw above instead of clearing
    // twice.
    this.target = null;

    target.mRecyclerView = null;
    target.mTvTab1 = null;
    target.mTvTab2 = null;
    target.mTvTab3 = null;
  }
}
