/*
 * Assigns the title bar and the three game text views of MiningGameActivity from a source view,
 * and sets them to null again on unbind.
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

public class MiningGameActivity_ViewBinding implements Unbinder {
  private MiningGameActivity target;

  @UiThread
  public MiningGameActivity_ViewBinding(MiningGameActivity target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is absent or the view has a different class.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", CustomTitleBar.class);
    target.mAtGains = Utils.findRequiredViewAsType(source, R.id.tv_at_gains, "field 'mAtGains'", TextView.class);
    target.mWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'mWeek'", TextView.class);
    target.mPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'mPoints'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiningGameActivity target = this.target;
    // unbind is valid only once; target is cleared before the fields, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mAtGains = null;
    target.mWeek = null;
    target.mPoints = null;
  }
}
