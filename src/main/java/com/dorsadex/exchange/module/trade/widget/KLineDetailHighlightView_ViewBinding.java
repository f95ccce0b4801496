/*
 * Wires the ten TextView fields of KLineDetailHighlightView to views found under source, and nulls
 * them again on unbind. ButterKnife.bind in the view's constructor builds this binding.
 */
package com.dorsadex.exchange.module.trade.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class KLineDetailHighlightView_ViewBinding implements Unbinder {
  /**
   * This is held only until unbind; a null value marks the binding as already cleared.
   */
  private KLineDetailHighlightView target;

  @UiThread
  public KLineDetailHighlightView_ViewBinding(KLineDetailHighlightView target, View source) {
    this.target = target;

    // This throws if the id is missing or the view is not a TextView, and the message names the
    // field.
    target.mTvOpen = Utils.findRequiredViewAsType(source, R.id.tv_highlight_open, "field 'mTvOpen'", TextView.class);
    target.mTvClose = Utils.findRequiredViewAsType(source, R.id.tv_highlight_close, "field 'mTvClose'", TextView.class);
    target.mTvHigh = Utils.findRequiredViewAsType(source, R.id.tv_highlight_high, "field 'mTvHigh'", TextView.class);
    target.mTvLow = Utils.findRequiredViewAsType(source, R.id.tv_highlight_low, "field 'mTvLow'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_highlight_date, "field 'mTvDate'", TextView.class);
    target.mTvGains = Utils.findRequiredViewAsType(source, R.id.tv_highlight_gains, "field 'mTvGains'", TextView.class);
    target.mTvFund = Utils.findRequiredViewAsType(source, R.id.tv_highlight_fund, "field 'mTvFund'", TextView.class);
    // The ids ma1, ma2 and ma3 map to mTvMa7, mTvMa25 and mTvMa99 in that order.
    target.mTvMa7 = Utils.findRequiredViewAsType(source, R.id.tv_highlight_ma1, "field 'mTvMa7'", TextView.class);
    target.mTvMa25 = Utils.findRequiredViewAsType(source, R.id.tv_highlight_ma2, "field 'mTvMa25'", TextView.class);
    target.mTvMa99 = Utils.findRequiredViewAsType(source, R.id.tv_highlight_ma3, "field 'mTvMa99'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KLineDetailHighlightView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above catches any repeat call.
    this.target = null;

    target.mTvOpen = null;
    target.mTvClose = null;
    target.mTvHigh = null;
    target.mTvLow = null;
    target.mTvDate = null;
    target.mTvGains = null;
    target.mTvFund = null;
    target.mTvMa7 = null;
    target.mTvMa25 = null;
    target.mTvMa99 = null;
  }
}
