/*
 * Connects VerifyEmailCodeActivity's four view fields to the views with matching ids inside the
 * given root. Utils.findRequiredViewAsType fails fast when a view is absent or has another type.
 * unbind clears those fields and can succeed only once.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.account.widget.VerificationCodeEditText;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class VerifyEmailCodeActivity_ViewBinding implements Unbinder {
  private VerifyEmailCodeActivity target;

  @UiThread
  public VerifyEmailCodeActivity_ViewBinding(VerifyEmailCodeActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", CustomTitleBar.class);
    target.mCustomInput = Utils.findRequiredViewAsType(source, R.id.customInput, "field 'mCustomInput'", VerificationCodeEditText.class);
    target.resendTv = Utils.findRequiredViewAsType(source, R.id.tv_resend, "field 'resendTv'", TextView.class);
    target.emailTv = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'emailTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyEmailCodeActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mCustomInput = null;
    target.resendTv = null;
    target.emailTv = null;
  }
}
