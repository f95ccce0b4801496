/*
 * Butter Knife binding for DisableVerifyPhoneActivity: the constructor fills the activity's five
 * view fields from the inflated layout, and unbind clears them again. It must be built after the
 * layout exists, and unbind may run only once per binding.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.module.global.widget.InputTimerItemView;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class DisableVerifyPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which lets the check in unbind reject a second call.
   */
  private DisableVerifyPhoneActivity target;

  @UiThread
  public DisableVerifyPhoneActivity_ViewBinding(DisableVerifyPhoneActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field type. Butter Knife throws if the
    // id is missing or the type differs, naming the field from the message string.
    target.inputTimerItemView = Utils.findRequiredViewAsType(source, R.id.input_timer_item, "field 'inputTimerItemView'", InputTimerItemView.class);
    target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'customTitleBar'", CustomTitleBar.class);
    target.pwdItemView = Utils.findRequiredViewAsType(source, R.id.pwd_item, "field 'pwdItemView'", InputItemView.class);
    target.phoneItemView = Utils.findRequiredViewAsType(source, R.id.phone_item, "field 'phoneItemView'", InputItemView.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisableVerifyPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputTimerItemView = null;
    target.customTitleBar = null;
    target.pwdItemView = null;
    target.phoneItemView = null;
    target.confirmBtn = null;
  }
}
