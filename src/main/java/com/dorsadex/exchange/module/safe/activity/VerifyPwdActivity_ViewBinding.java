/*
 * Binds VerifyPwdActivity's confirm button and password input, and routes confirm clicks to
 * onSubmit through VerifyPwdSubmitListener. unbind can succeed only once; it clears both fields
 * and removes the click listener.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.global.widget.InputItemView;

public class VerifyPwdActivity_ViewBinding implements Unbinder {
  private VerifyPwdActivity target;

  private View confirmView;

  @UiThread
  public VerifyPwdActivity_ViewBinding(final VerifyPwdActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the button field and its click handler. castView then checks that the
    // same view is a Button.
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onSubmit'");
    target.confirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'confirmBtn'", Button.class);
    confirmView = view;
    view.setOnClickListener(new VerifyPwdSubmitListener(this, target));
    target.pwdItemView = Utils.findRequiredViewAsType(source, R.id.pwdItemView, "field 'pwdItemView'", InputItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyPwdActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmBtn = null;
    target.pwdItemView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
