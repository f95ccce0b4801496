package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StopOrderToastFragment_ViewBinding implements Unbinder {
  private StopOrderToastFragment target;

  private View cancelButton;

  private View confirmButton;

  private View closeButton;

  @UiThread
  public StopOrderToastFragment_ViewBinding(final StopOrderToastFragment target, View source) {
    this.target = target;

    View view;
    // Throws if source lacks any of these ids or the view is not a TextView.
    target.mTvPair = Utils.findRequiredViewAsType(source, 2131297766, "field 'mTvPair'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, 2131297788, "field 'mTvPrice'", TextView.class);
    target.mTvPriceMarket = Utils.findRequiredViewAsType(source, 2131297795, "field 'mTvPriceMarket'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, 2131297519, "field 'mTvAmount'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, 2131297892, "field 'mTvTotal'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, 2131297873, "field 'mTvTip'", TextView.class);
    target.mTvPriceTip = Utils.findRequiredViewAsType(source, 2131297879, "field 'mTvPriceTip'", TextView.class);
    view = Utils.findRequiredView(source, 2131297583, "method 'onCancelClick'");
    cancelButton = view;
    // Each listener holds this binding and the fragment until unbind() clears it from its button.
    view.setOnClickListener(new StopOrderToastCancelClickListener(this, target));
    view = Utils.findRequiredView(source, 2131297600, "method 'onConfirmClick'");
    confirmButton = view;
    view.setOnClickListener(new StopOrderToastConfirmClickListener(this, target));
    view = Utils.findRequiredView(source, 2131296868, "method 'onCloseClick'");
    closeButton = view;
    view.setOnClickListener(new StopOrderToastCloseClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    StopOrderToastFragment target = this.target;
    // Calling unbind() twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields leaves the fragment without view references, so a later updateOrderInfo
    // call goes to the pending path.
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
