/*
 * Binds ResetPwdStep1Activity to its layout: the constructor fills the title bar, e-mail input and
 * submit button fields and routes debounced submit clicks to onResetClick. unbind clears those
 * fields and the listener. It may run only once; a second call throws IllegalStateException.
 */
package com.dorsadex.exchange.module.account.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class ResetPwdStep1Activity_ViewBinding implements Unbinder {
  private ResetPwdStep1Activity target;

  /**
   * Held only so unbind can detach the submit listener.
   */
  private View viewSubmit;

  @UiThread
  public ResetPwdStep1Activity_ViewBinding(final ResetPwdStep1Activity target, View source) {
    this.target = target;

    View view;
    target.mCustomTitleBar = Utils.findRequiredViewAsType(source, R.id.customTitleBar, "field 'mCustomTitleBar'", CustomTitleBar.class);
    target.mInputEmail = Utils.findRequiredViewAsType(source, R.id.email_item_view, "field 'mInputEmail'", InputItemView.class);
    // Found once, then used both for the submitBtn field and for the click handler.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onResetClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdStep1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomTitleBar = null;
    target.mInputEmail = null;
    target.submitBtn = null;

    // Detaching the listener drops the reference it holds to the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
