/*
 * Connects TwoFactorGoogleFragment's fields to views in the source layout and routes clicks to its
 * handlers. The constructor looks up each required view by id and casts it to the field's type. It
 * installs debouncing click listeners on the confirm button and both type links, and keeps those
 * views for unbind. unbind may run only once: it nulls the fragment's fields, then removes the
 * listeners.
 */
package com.velravo.exchange.module.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravo.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.R;

public class TwoFactorGoogleFragment_ViewBinding implements Unbinder {
  private TwoFactorGoogleFragment target;

  private View viewConfirmBtn;

  private View viewPhoneTypeTv;

  private View viewEmailTypeTv;

  @UiThread
  public TwoFactorGoogleFragment_ViewBinding(final TwoFactorGoogleFragment target, View source) {
    this.target = target;

    View view;
    // The code input has no click handler, so it is found and cast in one step and is not kept for
    // unbind.
    target.googleCodeItemView = Utils.findRequiredViewAsType(source, R.id.uf, "field \'googleCodeItemView\'", InputItemView.class);
    view = Utils.findRequiredView(source, R.id.c6, "field \'confirmBtn\' and method \'onLoginClick\'");
    target.confirmBtn = Utils.castView(view, R.id.c6, "field \'confirmBtn\'", Button.class);
    viewConfirmBtn = view;
    // Repeat clicks are ignored until the current click has been handled on the main thread, so
    // one double tap cannot start two verifications.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.eb, "field \'emailTypeTv\' and method \'onEmailType\'");
    target.emailTypeTv = Utils.castView(view, R.id.eb, "field \'emailTypeTv\'", TextView.class);
    viewEmailTypeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmailType(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jc, "field \'phoneTypeTv\' and method \'onPhoneType\'");
    target.phoneTypeTv = Utils.castView(view, R.id.jc, "field \'phoneTypeTv\'", TextView.class);
    viewPhoneTypeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhoneType(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoFactorGoogleFragment target = this.target;
    // Throws on a second call, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.googleCodeItemView = null;
    target.confirmBtn = null;
    target.emailTypeTv = null;
    target.phoneTypeTv = null;

    // Listeners are detached through the views saved by the constructor, because the fragment's
    // fields have just been nulled.
    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;
    viewEmailTypeTv.setOnClickListener(null);
    viewEmailTypeTv = null;
    viewPhoneTypeTv.setOnClickListener(null);
    viewPhoneTypeTv = null;
  }
}
