/*
 * Connects ResetPwdStep2Activity's title bar, two password fields and confirm button to views
 * found in source, and unbind clears them again. The confirm view is kept in view2131296362 so its
 * listener can be detached later.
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

public class ResetPwdStep2Activity_ViewBinding implements Unbinder {
  private ResetPwdStep2Activity target;

  private View view2131296362;

  @UiThread
  public ResetPwdStep2Activity_ViewBinding(final ResetPwdStep2Activity target, View source) {
    this.target = target;

    View view;
    target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.dm, "field 'customTitleBar'", CustomTitleBar.class);
    target.pwdItemView = Utils.findRequiredViewAsType(source, R.id.es, "field 'pwdItemView'", InputItemView.class);
    target.pwd2ItemView = Utils.findRequiredViewAsType(source, R.id.et, "field 'pwd2ItemView'", InputItemView.class);
    // The confirm view fills both the confirmBtn field and the click route; if the view is
    // missing, the lookup throws with both names in the message.
    view = Utils.findRequiredView(source, R.id.c6, "field 'confirmBtn' and method 'onConfirmClick'");
    target.confirmBtn = Utils.castView(view, R.id.c6, "field 'confirmBtn'", Button.class);
    view2131296362 = view;
    // Clicks go through a debouncing listener and call onConfirmClick without passing the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdStep2Activity target = this.target;
    // Unbind may run only once; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTitleBar = null;
    target.pwdItemView = null;
    target.pwd2ItemView = null;
    target.confirmBtn = null;

    // Removing the listener drops its captured reference to the activity.
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
  }
}
