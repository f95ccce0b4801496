/*
 * Binds LoginActivity's title bar, two input views and login button from the inflated view, and
 * attaches debounced click listeners that forward to onLoginClick, onRegisterClick and
 * onForgetClick. The clicked views are kept so unbind can detach their listeners and null the
 * target's fields.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The three View fields hold the click targets only so that unbind can remove their listeners.
   */
  private View view2131296372;

  private View view2131296961;

  private View view2131296858;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if an id is missing from the layout or has the wrong type, so
    // the layout must contain each of these ids.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.dm, "field 'mTitleBar'", CustomTitleBar.class);
    target.mInputEmail = Utils.findRequiredViewAsType(source, R.id.en, "field 'mInputEmail'", InputItemView.class);
    target.mInputPwd = Utils.findRequiredViewAsType(source, R.id.es, "field 'mInputPwd'", InputItemView.class);
    // The login button is both a field and a click target, so one lookup serves both and castView
    // types it.
    view = Utils.findRequiredView(source, R.id.cf, "field 'loginBtn' and method 'onLoginClick'");
    target.loginBtn = Utils.castView(view, R.id.cf, "field 'loginBtn'", Button.class);
    view2131296372 = view;
    // The debouncing listener drops taps that arrive before the same frame is re-enabled, which
    // together with the verifying flag keeps double taps from starting two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sc, "method 'onRegisterClick'");
    view2131296961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pk, "method 'onForgetClick'");
    view2131296858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views once they are unbound.
    target.mTitleBar = null;
    target.mInputEmail = null;
    target.mInputPwd = null;
    target.loginBtn = null;

    // The listeners capture target, so each is removed before its view reference is released.
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131296858.setOnClickListener(null);
    view2131296858 = null;
  }
}
