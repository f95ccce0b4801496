/*
 * Connects ResetPwdSuccessActivity's title bar and tips text to views in source and routes clicks
 * on R.id.c3 to onNextClick; unbind clears the fields and detaches that listener.
 */
package com.velravo.exchange.module.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.dorsadex.exchange.R;

public class ResetPwdSuccessActivity_ViewBinding implements Unbinder {
  private ResetPwdSuccessActivity target;

  private View view2131296359;

  @UiThread
  public ResetPwdSuccessActivity_ViewBinding(final ResetPwdSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.dm, "field 'customTitleBar'", CustomTitleBar.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.t5, "field 'tipsTv'", TextView.class);
    // The next-button view has no field on the activity, so it is kept only in view2131296359 for
    // unbind to use.
    view = Utils.findRequiredView(source, R.id.c3, "method 'onNextClick'");
    view2131296359 = view;
    // Debounced clicks call onNextClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdSuccessActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTitleBar = null;
    target.tipsTv = null;

    view2131296359.setOnClickListener(null);
    view2131296359 = null;
  }
}
