/*
 * Connects VerifyFingerprintActivity's text field, and wires the close, direct-login and retry
 * views to listeners that call onClose, onLogin and onRetry. The three clickable views are kept so
 * that unbind can detach their listeners. unbind also clears the text field and can succeed only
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

public class VerifyFingerprintActivity_ViewBinding implements Unbinder {
  private VerifyFingerprintActivity target;

  private View closeView;

  private View loginView;

  private View retryView;

  @UiThread
  public VerifyFingerprintActivity_ViewBinding(final VerifyFingerprintActivity target,
      View source) {
    this.target = target;

    // One local is reused for each clickable view. Its value is copied into the matching field
    // before the next lookup overwrites it.
    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onClose'");
    closeView = view;
    view.setOnClickListener(new VerifyFingerprintCloseListener(this, target));
    view = Utils.findRequiredView(source, R.id.direct_login, "method 'onLogin'");
    loginView = view;
    view.setOnClickListener(new VerifyFingerprintLoginListener(this, target));
    view = Utils.findRequiredView(source, R.id.retry, "method 'onRetry'");
    retryView = view;
    view.setOnClickListener(new VerifyFingerprintRetryListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyFingerprintActivity target = this.target;
    // Throws on a second call, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;

    closeView.setOnClickListener(null);
    closeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
