/*
 * Binds the password-change screen's views into the activity's fields and clears them again. The
 * constructor fills all five fields from the inflated root view, and unbind must then be called
 * once to release them.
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
import com.dorsadex.exchange.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null marks the bindings as cleared, so a second
   * unbind call throws.
   */
  private ModifyPwdActivity activity;

  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity activity, View rootView) {
    this.activity = activity;
    // Each lookup throws an exception that names the field if the id is missing from the layout or
    // the view has another type, so the layout and the field types must match.
    activity.customTitleBar = Utils.findRequiredViewAsType(rootView, R.id.dm, "field 'customTitleBar'",
        CustomTitleBar.class);
    activity.oldPwdItemView = Utils.findRequiredViewAsType(rootView, R.id.gm, "field 'oldPwdItemView'", InputItemView.class);
    activity.pwdItemView = Utils.findRequiredViewAsType(rootView, R.id.es, "field 'pwdItemView'", InputItemView.class);
    activity.pwd2ItemView = Utils.findRequiredViewAsType(rootView, R.id.et, "field 'pwd2ItemView'", InputItemView.class);
    activity.confirmBtn = Utils.findRequiredViewAsType(rootView, R.id.c6, "field 'confirmBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPwdActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.customTitleBar = null;
    activity.oldPwdItemView = null;
    activity.pwdItemView = null;
    activity.pwd2ItemView = null;
    activity.confirmBtn = null;
  }
}
