/*
 * Wires a fragment's seven text views and three buttons to an inflated view hierarchy, and later
 * undoes that wiring. The constructor runs on the UI thread with the inflated root as source; it
 * stores each found view in the target's fields and routes the cancel, confirm and close buttons
 * to the matching fragment methods through debouncing listeners. unbind() reverses both steps and
 * can be called once.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorsadex.exchange.R;

public class OrderWarningFragment_ViewBinding implements Unbinder {
  private OrderWarningFragment target;

  /**
   * The button views are kept only so unbind() can detach their listeners.
   */
  private View cancelButton;

  private View confirmButton;

  private View closeButton;

  @UiThread
  public OrderWarningFragment_ViewBinding(final OrderWarningFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not a TextView; the
    // quoted text names the field in that error.
    target.mTvPair = Utils.findRequiredViewAsType(source, R.id.tv_pair, "field 'mTvPair'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvPriceMarket = Utils.findRequiredViewAsType(source, R.id.tv_price_market, "field 'mTvPriceMarket'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_tip_price, "field 'mTvPriceTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    cancelButton = view;
    view.setOnClickListener(new CancelClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmClick'");
    confirmButton = view;
    view.setOnClickListener(new ConfirmClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    closeButton = view;
    view.setOnClickListener(new CloseClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderWarningFragment target = this.target;
    // A second unbind() fails here, before the already nulled button fields are touched.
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
