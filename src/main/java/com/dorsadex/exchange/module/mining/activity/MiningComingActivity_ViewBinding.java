/*
 * Connects the three view fields of MiningComingActivity to views found under a source view, and
 * clears them again on unbind.
 */
package com.dorsadex.exchange.module.mining.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class MiningComingActivity_ViewBinding implements Unbinder {
  private MiningComingActivity target;

  @UiThread
  public MiningComingActivity_ViewBinding(MiningComingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view id is missing or has another type, so a layout
    // mismatch fails here rather than later.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", CustomTitleBar.class);
    target.mTvMiningTip = Utils.findRequiredViewAsType(source, R.id.tv_mining_tip, "field 'mTvMiningTip'", TextView.class);
    target.mTvMiningTip2 = Utils.findRequiredViewAsType(source, R.id.tv_mining_tip_2, "field 'mTvMiningTip2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiningComingActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvMiningTip = null;
    target.mTvMiningTip2 = null;
  }
}
