/*
 * Butter Knife binding for MiningComingActivity. The constructor looks up the three bound views in
 * the source view and assigns them, failing if any is missing or of the wrong type. unbind()
 * clears them again.
 */
package com.velravo.exchange.module.mining.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.dorsadex.exchange.R;

public class MiningComingActivity_ViewBinding implements Unbinder {
  private MiningComingActivity target;

  @UiThread
  public MiningComingActivity_ViewBinding(MiningComingActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.dm, "field 'mTitleBar'", CustomTitleBar.class);
    target.mTvMiningTip = Utils.findRequiredViewAsType(source, R.id.ra, "field 'mTvMiningTip'", TextView.class);
    target.mTvMiningTip2 = Utils.findRequiredViewAsType(source, R.id.rb, "field 'mTvMiningTip2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiningComingActivity target = this.target;
    // A second unbind() throws because the first one nulled target. Nulling it before the fields
    // also drops the binding's reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvMiningTip = null;
    target.mTvMiningTip2 = null;
  }
}
