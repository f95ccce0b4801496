/*
 * Binds the seven text views and three clickable views of the toast dialog to an inflated layout,
 * and unbind() clears them again. The constructor stores each found view in the fragment's fields
 * and attaches to the cancel, confirm and close views a listener built from this binding and the
 * fragment. unbind() can be called once.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorsadex.exchange.R;

public class StopOrderToastFragment_ViewBinding implements Unbinder {
  private StopOrderToastFragment target;

  /**
   * Kept so unbind() can detach the listeners from these views.
   */
  private View cancelButton;

  private View confirmButton;

  private View closeButton;

  @UiThread
  public StopOrderToastFragment_ViewBinding(final StopOrderToastFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view that is not a TextView makes the lookup throw, with the quoted text
    // naming the field.
    target.mTvPair = Utils.findRequiredViewAsType(source, R.id.tv_pair, "field 'mTvPair'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvPriceMarket = Utils.findRequiredViewAsType(source, R.id.tv_price_market, "field 'mTvPriceMarket'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_tip_price, "field 'mTvPriceTip'", TextView.class);
    // The quoted method name only describes this view in a lookup error; the listener attached
    // next handles the click.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    cancelButton = view;
    view.setOnClickListener(new StopOrderToastCancelClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmClick'");
    confirmButton = view;
    view.setOnClickListener(new StopOrderToastConfirmClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    closeButton = view;
    view.setOnClickListener(new StopOrderToastCloseClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    StopOrderToastFragment target = this.target;
    // A second unbind() throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to the views.
    target.mTvPair = null;
    target.mTvPrice = null;
    target.mTvPriceMarket = null;
    target.mTvAmount = null;
    target.mTvTotal = null;
    target.mTvTip = null;
    target.mTvPriceTip = null;

    cancelButton.setOnClickListener(null);
    cancelButton = null;
    confirmButton.setOnClickListener(null);
    confirmButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
