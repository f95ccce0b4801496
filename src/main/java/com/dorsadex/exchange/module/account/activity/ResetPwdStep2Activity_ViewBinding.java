/*
 * Binds ResetPwdStep2Activity to its layout: the constructor fills the title bar, both password
 * inputs and the confirm button. It attaches a ResetPwdStep2ConfirmListener that calls
 * onConfirmClick. unbind, allowed once, nulls those fields and removes the listener.
 */
package com.dorsadex.exchange.module.account.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class ResetPwdStep2Activity_ViewBinding implements Unbinder {
  private ResetPwdStep2Activity target;

  /**
   * Kept so unbind can remove the confirm listener.
   */
  private View viewConfirm;

  @UiThread
  public ResetPwdStep2Activity_ViewBinding(final ResetPwdStep2Activity target, View source) {
    this.target = target;

    View view;
    target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.customTitleBar, "field 'customTitleBar'", CustomTitleBar.class);
    target.pwdItemView = Utils.findRequiredViewAsType(source, R.id.pwd_item_view, "field 'pwdItemView'", InputItemView.class);
    target.pwd2ItemView = Utils.findRequiredViewAsType(source, R.id.pwd2_item_view, "field 'pwd2ItemView'", InputItemView.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onConfirmClick'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    viewConfirm = view;
    // A named listener class receives this binding and the activity; each accepted click calls
    // onConfirmClick.
    view.setOnClickListener(new ResetPwdStep2ConfirmListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdStep2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTitleBar = null;
    target.pwdItemView = null;
    target.pwd2ItemView = null;
    target.confirmBtn = null;

    // Removing the listener releases its hold on the activity and on this binding.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
