/*
 * Fills the seven TextView fields of KLineHighlightView from views found under the source view,
 * and clears them again in unbind. ButterKnife.bind in the view's constructor creates this binding
 * with the view itself as source, so the fields are set before show can run.
 */
package com.dorsadex.exchange.module.trade.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class KLineHighlightView_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a second unbind is detected.
   */
  private KLineHighlightView target;

  @UiThread
  public KLineHighlightView_ViewBinding(KLineHighlightView target, View source) {
    this.target = target;

    // The quoted text names the field in the exception message when a lookup fails.
    target.mTvOpen = Utils.findRequiredViewAsType(source, R.id.tv_highlight_open, "field 'mTvOpen'", TextView.class);
    target.mTvClose = Utils.findRequiredViewAsType(source, R.id.tv_highlight_close, "field 'mTvClose'", TextView.class);
    target.mTvHigh = Utils.findRequiredViewAsType(source, R.id.tv_highlight_high, "field 'mTvHigh'", TextView.class);
    target.mTvLow = Utils.findRequiredViewAsType(source, R.id.tv_highlight_low, "field 'mTvLow'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_highlight_date, "field 'mTvDate'", TextView.class);
    target.mTvGains = Utils.findRequiredViewAsType(source, R.id.tv_highlight_gains, "field 'mTvGains'", TextView.class);
    target.mTvFund = Utils.findRequiredViewAsType(source, R.id.tv_highlight_fund, "field 'mTvFund'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws. Afterwards the fields are null and updateHighlight must not run.
    KLineHighlightView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // show writes to these fields without a null check, so calling it from now on throws
    // NullPointerException.
    target.mTvOpen = null;
    target.mTvClose = null;
    target.mTvHigh = null;
    target.mTvLow = null;
    target.mTvDate = null;
    target.mTvGains = null;
    target.mTvFund = null;
  }
}
