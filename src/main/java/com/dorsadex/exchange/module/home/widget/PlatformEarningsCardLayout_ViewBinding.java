/*
 * Connects PlatformEarningsCardLayout's four annotated TextView fields to views in the source
 * view, and nulls them on unbind.
 */
package com.dorsadex.exchange.module.home.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class PlatformEarningsCardLayout_ViewBinding implements Unbinder {
  private PlatformEarningsCardLayout target;

  @UiThread
  public PlatformEarningsCardLayout_ViewBinding(PlatformEarningsCardLayout target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is missing or the view is not a
    // TextView.
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'mPriceTv'", TextView.class);
    target.mDistributionAtAmountTv = Utils.findRequiredViewAsType(source, R.id.distributionAtAmountTv, "field 'mDistributionAtAmountTv'", TextView.class);
    target.mThousandAtProfitTv = Utils.findRequiredViewAsType(source, R.id.thousandAtProfitTv, "field 'mThousandAtProfitTv'", TextView.class);
    target.mAtDailyProfitPercent = Utils.findRequiredViewAsType(source, R.id.atDailyProfitPercent, "field 'mAtDailyProfitPercent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformEarningsCardLayout target = this.target;
    // Guards against a double unbind: target is cleared first, so a repeated call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the card's profitsListener sees a null mDistributionAtAmountTv and
    // returns early.
    target.mPriceTv = null;
    target.mDistributionAtAmountTv = null;
    target.mThousandAtProfitTv = null;
    target.mAtDailyProfitPercent = null;
  }
}
