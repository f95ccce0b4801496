/*
 * Binds MiningHistoryGameFragment's list and heading fields to views in its layout and nulls them
 * on unbind. Each lookup fails if the view is absent or of the wrong type. unbind throws if called
 * a second time, because the target is already cleared.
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

public class MiningHistoryGameFragment_ViewBinding implements Unbinder {
  private MiningHistoryGameFragment target;

  @UiThread
  public MiningHistoryGameFragment_ViewBinding(MiningHistoryGameFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.wallet_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTabl1 = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTabl1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiningHistoryGameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTabl1 = null;
  }
}
