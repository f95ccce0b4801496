/*
 * Binds RegisterActivity's title bar, agreement text, four input views and register button, and
 * attaches debounced click listeners to four views. They forward to onUserTipConfirmClick,
 * onRegisterClick with the clicked view, onUserTipClick and onLoginClick. The clicked views are
 * kept so unbind can detach their listeners after it nulls every bound field.
 */
package com.velravo.exchange.module.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * These four View fields exist only so that unbind can find and clear each click target's
   * listener.
   */
  private View view2131297008;

  private View view2131296377;

  private View view2131297007;

  private View view2131296898;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mCustomTitleBar = Utils.findRequiredViewAsType(source, R.id.dm, "field 'mCustomTitleBar'", CustomTitleBar.class);
    // The agreement text is both a field and a click target, so it is looked up once and then cast
    // to TextView.
    view = Utils.findRequiredView(source, R.id.tm, "field 'mTvUserConfirm' and method 'onUserTipConfirmClick'");
    target.mTvUserConfirm = Utils.castView(view, R.id.tm, "field 'mTvUserConfirm'", TextView.class);
    view2131297008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserTipConfirmClick();
      }
    });
    // These lookups throw if the layout lacks an id or holds the wrong view type, which surfaces
    // as soon as the activity binds.
    target.emailItemView = Utils.findRequiredViewAsType(source, R.id.eq, "field 'emailItemView'", InputItemView.class);
    target.pwdItemView = Utils.findRequiredViewAsType(source, R.id.es, "field 'pwdItemView'", InputItemView.class);
    target.pwd2ItemView = Utils.findRequiredViewAsType(source, R.id.et, "field 'pwd2ItemView'", InputItemView.class);
    target.inviteItemView = Utils.findRequiredViewAsType(source, R.id.ep, "field 'inviteItemView'", InputItemView.class);
    // Only onRegisterClick takes a View, so this listener passes the clicked view p0 through.
    view = Utils.findRequiredView(source, R.id.ck, "field 'registerBtn' and method 'onRegisterClick'");
    target.registerBtn = Utils.castView(view, R.id.ck, "field 'registerBtn'", Button.class);
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick(p0);
      }
    });
    // These two ids are click targets only and are not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.tl, "method 'onUserTipClick'");
    view2131297007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserTipClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.qn, "method 'onLoginClick'");
    view2131296898 = view;
    // Debouncing drops taps before re-enable, so a quick double tap on any of these views runs its
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after the bindings end.
    target.mCustomTitleBar = null;
    target.mTvUserConfirm = null;
    target.emailItemView = null;
    target.pwdItemView = null;
    target.pwd2ItemView = null;
    target.inviteItemView = null;
    target.registerBtn = null;

    // Each listener captures target, so it is removed before the view reference is dropped.
    view2131297008.setOnClickListener(null);
    view2131297008 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131297007.setOnClickListener(null);
    view2131297007 = null;
    view2131296898.setOnClickListener(null);
    view2131296898 = null;
  }
}
