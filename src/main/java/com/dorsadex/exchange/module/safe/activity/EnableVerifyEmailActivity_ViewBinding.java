/*
 * Butter Knife binding for EnableVerifyEmailActivity: the constructor assigns its five bound views
 * from the given root view. unbind sets them back to null, so the activity no longer holds them.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.module.global.widget.InputTimerItemView;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class EnableVerifyEmailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind, after which a second unbind throws IllegalStateException.
   */
  private EnableVerifyEmailActivity target;

  @UiThread
  public EnableVerifyEmailActivity_ViewBinding(EnableVerifyEmailActivity target, View source) {
    this.target = target;

    // Each call finds the required view by id and casts it. It throws with the quoted field name
    // if the view is absent or of another type.
    target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'customTitleBar'", CustomTitleBar.class);
    target.emailItemView = Utils.findRequiredViewAsType(source, R.id.email_item, "field 'emailItemView'", InputItemView.class);
    target.inputTimerItemView = Utils.findRequiredViewAsType(source, R.id.input_timer_item, "field 'inputTimerItemView'", InputTimerItemView.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    target.warnTv = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'warnTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local, clears the field so later calls fail, then nulls each view
    // reference on the activity.
    EnableVerifyEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTitleBar = null;
    target.emailItemView = null;
    target.inputTimerItemView = null;
    target.confirmBtn = null;
    target.warnTv = null;
  }
}
