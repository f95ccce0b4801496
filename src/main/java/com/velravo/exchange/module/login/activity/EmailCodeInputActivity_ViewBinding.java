/*
 * Binds the email code screen's four views (title bar, code input, resend text and email text)
 * from the source view, and fails if any of them is missing or has the wrong type. unbind nulls
 * the stored target and all four fields, so the activity must not touch them afterwards.
 */
package com.velravo.exchange.module.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.module.login.widget.VerificationCodeEditText;
import com.dorsadex.exchange.R;

public class EmailCodeInputActivity_ViewBinding implements Unbinder {
  private EmailCodeInputActivity target;

  @UiThread
  public EmailCodeInputActivity_ViewBinding(EmailCodeInputActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.dm, "field 'mTitleBar'", CustomTitleBar.class);
    // The activity adds itself as a text watcher on this field in initViews, so it must be bound
    // first.
    target.mCustomInput = Utils.findRequiredViewAsType(source, R.id.dl, "field 'mCustomInput'", VerificationCodeEditText.class);
    target.resendTv = Utils.findRequiredViewAsType(source, R.id.se, "field 'resendTv'", TextView.class);
    target.emailTv = Utils.findRequiredViewAsType(source, R.id.p5, "field 'emailTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailCodeInputActivity target = this.target;
    // The first unbind nulls target, so a repeated call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mCustomInput = null;
    target.resendTv = null;
    target.emailTv = null;
  }
}
