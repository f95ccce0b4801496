/*
 * Binds PercentView's percent, coin, amount and valuation text views by id from the given root
 * view and clears them again in unbind. Each lookup is required, so the layout must contain all
 * four ids as TextViews or binding fails immediately.
 */
package com.dorsadex.exchange.module.mining.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class PercentView_ViewBinding implements Unbinder {
  private PercentView target;

  @UiThread
  public PercentView_ViewBinding(PercentView target, View source) {
    this.target = target;

    target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.tvPercent, "field 'mTvPercent'", TextView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'mTvCoin'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'mTvAmount'", TextView.class);
    target.mTvValuation = Utils.findRequiredViewAsType(source, R.id.tvValuation, "field 'mTvValuation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the fields can still be cleared after this.target is set to null.
    PercentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind call reaches the throw above; after unbind,
    // PercentView's null check stops setPercent from writing.
    this.target = null;

    target.mTvPercent = null;
    target.mTvCoin = null;
    target.mTvAmount = null;
    target.mTvValuation = null;
  }
}
