/*
 * Connects VerifyPatternActivity's pattern view and two text views, and wires the close and
 * direct-login views to listeners that call onClose and onLogin. Both clickable views are kept so
 * that unbind can remove their listeners. unbind clears every bound field and can succeed only
 * once.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.uiLib.pattern.widget.LockPatternView;

public class VerifyPatternActivity_ViewBinding implements Unbinder {
  private VerifyPatternActivity target;

  private View closeView;

  private View loginView;

  @UiThread
  public VerifyPatternActivity_ViewBinding(final VerifyPatternActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, when the id is missing or the view has another
    // type.
    target.lockPatternView = Utils.findRequiredViewAsType(source, R.id.lockPatternView, "field 'lockPatternView'", LockPatternView.class);
    target.patternTv = Utils.findRequiredViewAsType(source, R.id.patternTv, "field 'patternTv'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onClose'");
    closeView = view;
    view.setOnClickListener(new VerifyPatternCloseListener(this, target));
    view = Utils.findRequiredView(source, R.id.direct_login, "method 'onLogin'");
    loginView = view;
    view.setOnClickListener(new VerifyPatternLoginListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyPatternActivity target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lockPatternView = null;
    target.patternTv = null;
    target.textView = null;

    closeView.setOnClickListener(null);
    closeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
