/*
 * Fills the phone activity's four view fields by resource id with findRequiredViewAsType, which
 * throws when a view is missing or has another type, and nulls them again in unbind.
 */
package com.velravo.exchange.module.safe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.module.global.widget.InputPhoneItemView;
import com.velravo.exchange.module.global.widget.InputTimerItemView;
import com.dorsadex.exchange.R;

public class EnableVerifyPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind copies it to a local before clearing it so the
   * fields can still be nulled.
   */
  private EnableVerifyPhoneActivity target;

  @UiThread
  public EnableVerifyPhoneActivity_ViewBinding(EnableVerifyPhoneActivity target, View source) {
    this.target = target;

    target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.dm, "field 'customTitleBar'", CustomTitleBar.class);
    target.phoneItemView = Utils.findRequiredViewAsType(source, R.id.ug, "field 'phoneItemView'", InputPhoneItemView.class);
    target.inputTimerItemView = Utils.findRequiredViewAsType(source, R.id.uh, "field 'inputTimerItemView'", InputTimerItemView.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.c6, "field 'confirmBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnableVerifyPhoneActivity target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTitleBar = null;
    target.phoneItemView = null;
    target.inputTimerItemView = null;
    target.confirmBtn = null;
  }
}
