package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Connects OrderWarningFragment's seven text fields and three buttons to views inside source.
 * unbind() undoes every one of these steps.
 */
public class OrderWarningFragment_ViewBinding implements Unbinder {
  private OrderWarningFragment target;

  private View cancelButton;

  private View confirmButton;

  private View closeButton;

  @UiThread
  public OrderWarningFragment_ViewBinding(final OrderWarningFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source lacks the id or the view is not a TextView, so the
    // layout must contain all seven ids.
    target.mTvPair = Utils.findRequiredViewAsType(source, 2131297766, "field 'mTvPair'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, 2131297788, "field 'mTvPrice'", TextView.class);
    target.mTvPriceMarket = Utils.findRequiredViewAsType(source, 2131297795, "field 'mTvPriceMarket'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, 2131297519, "field 'mTvAmount'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, 2131297892, "field 'mTvTotal'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, 2131297873, "field 'mTvTip'", TextView.class);
    target.mTvPriceTip = Utils.findRequiredViewAsType(source, 2131297879, "field 'mTvPriceTip'", TextView.class);
    view = Utils.findRequiredView(source, 2131297583, "method 'onCancelClick'");
    cancelButton = view;
    // Each listener holds this binding and the target until unbind() removes it from its view.
    view.setOnClickListener(new CancelClickListener(this, target));
    view = Utils.findRequiredView(source, 2131297600, "method 'onConfirmClick'");
    confirmButton = view;
    view.setOnClickListener(new ConfirmClickListener(this, target));
    view = Utils.findRequiredView(source, 2131296868, "method 'onCloseClick'");
    closeButton = view;
    view.setOnClickListener(new CloseClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderWarningFragment target = this.target;
    // Calling unbind() a second time throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from holding views after unbind().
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
