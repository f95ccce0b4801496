/*
 * Wires the four views of the email code screen into the activity's fields and clears them in
 * unbind. The screen binds no click methods, so there are no listeners to detach, and a cleared
 * binding throws on a second unbind.
 */
package com.velravo.exchange.module.safe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.module.login.widget.VerificationCodeEditText;
import com.dorsadex.exchange.R;

public class VerifyEmailCodeActivity_ViewBinding implements Unbinder {
  private VerifyEmailCodeActivity activity;

  @UiThread
  public VerifyEmailCodeActivity_ViewBinding(VerifyEmailCodeActivity activity, View rootView) {
    this.activity = activity;
    // Each required lookup throws, naming the field, when the id is missing from the layout or the
    // view has a different type.
    activity.mTitleBar = Utils.findRequiredViewAsType(rootView, R.id.dm, "field 'mTitleBar'", CustomTitleBar.class);
    activity.mCustomInput = Utils.findRequiredViewAsType(rootView, R.id.dl, "field 'mCustomInput'", VerificationCodeEditText.class);
    activity.resendTv = Utils.findRequiredViewAsType(rootView, R.id.se, "field 'resendTv'", TextView.class);
    activity.emailTv = Utils.findRequiredViewAsType(rootView, R.id.p5, "field 'emailTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyEmailCodeActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before the fields are cleared, so a repeated unbind fails at the check above instead
    // of clearing the fields twice.
    this.activity = null;

    activity.mTitleBar = null;
    activity.mCustomInput = null;
    activity.resendTv = null;
    activity.emailTv = null;
  }
}
