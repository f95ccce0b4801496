/*
 * Assigns DisableVerifyGoogleActivity's four annotated view fields from the source view by id and
 * nulls them in unbind. Each lookup requires the view to exist with the expected type. The
 * activity attaches all its listeners itself in initViews, so no click handler is bound here.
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

public class DisableVerifyGoogleActivity_ViewBinding implements Unbinder {
  private DisableVerifyGoogleActivity target;

  @UiThread
  public DisableVerifyGoogleActivity_ViewBinding(DisableVerifyGoogleActivity target, View source) {
    this.target = target;

    target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.dm, "field 'customTitleBar'", CustomTitleBar.class);
    target.pwdItemView = Utils.findRequiredViewAsType(source, R.id.e9, "field 'pwdItemView'", InputItemView.class);
    target.codeItemView = Utils.findRequiredViewAsType(source, R.id.e8, "field 'codeItemView'", InputItemView.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.c6, "field 'confirmBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisableVerifyGoogleActivity target = this.target;
    // Clearing the stored target first means a second unbind throws IllegalStateException;
    // afterwards the activity's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTitleBar = null;
    target.pwdItemView = null;
    target.codeItemView = null;
    target.confirmBtn = null;
  }
}
