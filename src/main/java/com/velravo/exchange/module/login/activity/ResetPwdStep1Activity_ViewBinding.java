/*
 * Connects ResetPwdStep1Activity's fields and submit click to its layout views. The constructor
 * looks up each required view in source and assigns it to the target, and unbind undoes this. The
 * submit view is kept in view2131296384 so unbind can remove its listener.
 */
package com.velravo.exchange.module.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.R;

public class ResetPwdStep1Activity_ViewBinding implements Unbinder {
  private ResetPwdStep1Activity target;

  private View view2131296384;

  @UiThread
  public ResetPwdStep1Activity_ViewBinding(final ResetPwdStep1Activity target, View source) {
    this.target = target;

    View view;
    target.mCustomTitleBar = Utils.findRequiredViewAsType(source, R.id.dm, "field 'mCustomTitleBar'", CustomTitleBar.class);
    target.mInputEmail = Utils.findRequiredViewAsType(source, R.id.eq, "field 'mInputEmail'", InputItemView.class);
    // One lookup serves both the submitBtn field and the click handler; a view that is missing or
    // of the wrong type makes the lookup throw, with the field named in the message.
    view = Utils.findRequiredView(source, R.id.cr, "field 'submitBtn' and method 'onResetClick'");
    target.submitBtn = Utils.castView(view, R.id.cr, "field 'submitBtn'", Button.class);
    view2131296384 = view;
    // Clicks are debounced before they reach onResetClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdStep1Activity target = this.target;
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomTitleBar = null;
    target.mInputEmail = null;
    target.submitBtn = null;

    view2131296384.setOnClickListener(null);
    view2131296384 = null;
  }
}
