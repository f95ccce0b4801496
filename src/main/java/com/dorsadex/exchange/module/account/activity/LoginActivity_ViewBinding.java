/*
 * Binds LoginActivity's views and click handlers. The constructor looks up each required view by
 * id and assigns the title bar, both inputs and the login button to the activity's fields. It also
 * attaches debouncing listeners for login, register and forgot-password. unbind reverses all of
 * this and must run at most once.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View view2131296474;

  private View view2131297810;

  private View view2131297656;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", CustomTitleBar.class);
    target.mInputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'mInputEmail'", InputItemView.class);
    target.mInputPwd = Utils.findRequiredViewAsType(source, R.id.input_pwd, "field 'mInputPwd'", InputItemView.class);
    // The login button is both a bound field and a click target, so it is found once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'loginBtn' and method 'onLoginClick'");
    target.loginBtn = Utils.castView(view, R.id.btn_login, "field 'loginBtn'", Button.class);
    view2131296474 = view;
    view.setOnClickListener(new LoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onRegisterClick'");
    view2131297810 = view;
    view.setOnClickListener(new RegisterClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onForgetClick'");
    view2131297656 = view;
    view.setOnClickListener(new ForgetClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled first, so a second call fails here instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mInputEmail = null;
    target.mInputPwd = null;
    target.loginBtn = null;

    // Clearing the listeners drops them along with the binding and activity they were built with.
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
    view2131297810.setOnClickListener(null);
    view2131297810 = null;
    view2131297656.setOnClickListener(null);
    view2131297656 = null;
  }
}
