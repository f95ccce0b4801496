/*
 * Fills the email activity's five view fields from the inflated layout by resource id, following
 * the ButterKnife Unbinder pattern. The constructor looks up each view with
 * findRequiredViewAsType, which throws when a view is missing or has the wrong type; unbind nulls
 * the same fields.
 */
package com.velravo.exchange.module.safe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.module.global.widget.InputItemView;
import com.velravo.exchange.module.global.widget.InputTimerItemView;
import com.dorsadex.exchange.R;

public class EnableVerifyEmailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here marks the bindings as already
   * released.
   */
  private EnableVerifyEmailActivity target;

  @UiThread
  public EnableVerifyEmailActivity_ViewBinding(EnableVerifyEmailActivity target, View source) {
    this.target = target;

    target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.dm, "field 'customTitleBar'", CustomTitleBar.class);
    target.emailItemView = Utils.findRequiredViewAsType(source, R.id.ue, "field 'emailItemView'", InputItemView.class);
    target.inputTimerItemView = Utils.findRequiredViewAsType(source, R.id.uh, "field 'inputTimerItemView'", InputTimerItemView.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.c6, "field 'confirmBtn'", Button.class);
    target.warnTv = Utils.findRequiredViewAsType(source, R.id.tt, "field 'warnTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnableVerifyEmailActivity target = this.target;
    // A second unbind throws instead of being ignored, so unbind must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTitleBar = null;
    target.emailItemView = null;
    target.inputTimerItemView = null;
    target.confirmBtn = null;
    target.warnTv = null;
  }
}
