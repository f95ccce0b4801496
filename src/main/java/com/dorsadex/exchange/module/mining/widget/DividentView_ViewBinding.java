/*
 * Binds DividentView's date, currency and amount text views by id from the given root view and
 * clears them in unbind. Each lookup is required, so the row layout must contain all three ids as
 * TextViews or binding fails at once.
 */
package com.dorsadex.exchange.module.mining.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class DividentView_ViewBinding implements Unbinder {
  private DividentView target;

  @UiThread
  public DividentView_ViewBinding(DividentView target, View source) {
    this.target = target;

    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'mTvDate'", TextView.class);
    target.mTvCurrency = Utils.findRequiredViewAsType(source, R.id.tvCurrency, "field 'mTvCurrency'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'mTvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the fields can still be cleared after this.target is set to null.
    DividentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind call reaches the throw above instead of clearing
    // twice.
    this.target = null;

    target.mTvDate = null;
    target.mTvCurrency = null;
    target.mTvAmount = null;
  }
}
