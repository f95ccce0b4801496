/*
 * Assigns DisableVerifyEmailActivity's five annotated view fields from the source view by id; each
 * lookup requires the view to exist with the expected type. No click handlers are bound here,
 * because the activity sets its own listeners in initViews. Binding must therefore complete before
 * initViews reads these fields.
 */
package com.velravo.exchange.module.safe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.module.global.widget.InputItemView;
import com.velravo.exchange.module.global.widget.InputTimerItemView;
import com.dorsadex.exchange.R;

public class DisableVerifyEmailActivity_ViewBinding implements Unbinder {
  private DisableVerifyEmailActivity target;

  @UiThread
  public DisableVerifyEmailActivity_ViewBinding(DisableVerifyEmailActivity target, View source) {
    this.target = target;

    target.inputTimerItemView = Utils.findRequiredViewAsType(source, R.id.uh, "field 'inputTimerItemView'", InputTimerItemView.class);
    target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.dm, "field 'customTitleBar'", CustomTitleBar.class);
    target.pwdItemView = Utils.findRequiredViewAsType(source, R.id.ui, "field 'pwdItemView'", InputItemView.class);
    target.emailItemView = Utils.findRequiredViewAsType(source, R.id.ue, "field 'emailItemView'", InputItemView.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.c6, "field 'confirmBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisableVerifyEmailActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws IllegalStateException
    // instead of running again; after unbind the activity's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputTimerItemView = null;
    target.customTitleBar = null;
    target.pwdItemView = null;
    target.emailItemView = null;
    target.confirmBtn = null;
  }
}
