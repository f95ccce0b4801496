/*
 * Connects a RegisterActivity to its inflated layout. The constructor looks up each required view
 * by id and stores it in the activity's fields. It also attaches debounced click listeners that
 * call the activity's confirm, register, user-tip and login handlers. unbind reverses this once,
 * nulling the activity fields and removing the listeners, and a second call throws. The
 * constructor must run on the UI thread after the layout exists, because every lookup is required.
 */
package com.dorsadex.exchange.module.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released and makes a later unbind
   * throw.
   */
  private RegisterActivity target;

  /**
   * Each clickable view is kept only so unbind can remove its listener; views with no click
   * handler need no field here.
   */
  private View viewRegister;

  private View viewUserConfirm;

  private View viewUserTip;

  private View viewLogin;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has the wrong type; the quoted text
    // names the field or method in that error message.
    target.mCustomTitleBar = Utils.findRequiredViewAsType(source, R.id.customTitleBar, "field 'mCustomTitleBar'", CustomTitleBar.class);
    // This view is both a field and a click target, so it is found once, cast for the field, then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_user_confirm, "field 'mTvUserConfirm' and method 'onUserTipConfirmClick'");
    target.mTvUserConfirm = Utils.castView(view, R.id.tv_user_confirm, "field 'mTvUserConfirm'", TextView.class);
    viewUserConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserTipConfirmClick();
      }
    });
    target.emailItemView = Utils.findRequiredViewAsType(source, R.id.email_item_view, "field 'emailItemView'", InputItemView.class);
    target.pwdItemView = Utils.findRequiredViewAsType(source, R.id.pwd_item_view, "field 'pwdItemView'", InputItemView.class);
    target.pwd2ItemView = Utils.findRequiredViewAsType(source, R.id.pwd2_item_view, "field 'pwd2ItemView'", InputItemView.class);
    target.inviteItemView = Utils.findRequiredViewAsType(source, R.id.invite_item_view, "field 'inviteItemView'", InputItemView.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'registerBtn' and method 'onRegisterClick'");
    target.registerBtn = Utils.castView(view, R.id.btn_register, "field 'registerBtn'", Button.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegisterClick(v);
      }
    });
    // tv_user_tip and login_tv are bound only for clicks; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.tv_user_tip, "method 'onUserTipClick'");
    viewUserTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserTipClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "method 'onLoginClick'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Copying target into a local and nulling the field first makes a second call fail at once
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomTitleBar = null;
    target.mTvUserConfirm = null;
    target.emailItemView = null;
    target.pwdItemView = null;
    target.pwd2ItemView = null;
    target.inviteItemView = null;
    target.registerBtn = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity, so
    // the views no longer keep it reachable.
    viewUserConfirm.setOnClickListener(null);
    viewUserConfirm = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewUserTip.setOnClickListener(null);
    viewUserTip = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
