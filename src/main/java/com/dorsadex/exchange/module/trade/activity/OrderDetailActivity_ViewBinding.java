/*
 * Fills the order detail screen's view fields from a root view by id, and clears them again on
 * unbind. The constructor looks up each view once. Each lookup is required and type-checked, so a
 * missing id or a view of the wrong class fails at binding time rather than later, when initData
 * uses the field. unbind takes the target out of the binding before it nulls the target's fields.
 */
package com.dorsadex.exchange.module.trade.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.uiLib.CustomTitleBar;
import com.dorsadex.exchange.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the binding as used up.
   */
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // The quoted field names only go into the error message when a lookup fails.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", CustomTitleBar.class);
    target.mPairName = Utils.findRequiredViewAsType(source, R.id.tv_pair_name, "field 'mPairName'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mTvFee'", TextView.class);
    target.mTvTurnover = Utils.findRequiredViewAsType(source, R.id.tv_turnover, "field 'mTvTurnover'", TextView.class);
    target.mTvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'mTvDirection'", TextView.class);
    target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'mTvPercent'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    // This must be an XRecyclerView, not a plain RecyclerView, because setupRecyclerView calls its
    // load-more and footer setters through this field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_trades, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // After this, every view field is null. The trade callback checks mRecyclerView for null for
    // that reason. A second call throws.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so the guard above sees null on any later call.
    this.target = null;

    target.mTitleBar = null;
    target.mPairName = null;
    target.mTvAmount = null;
    target.mTvPrice = null;
    target.mTvFee = null;
    target.mTvTurnover = null;
    target.mTvDirection = null;
    target.mTvPercent = null;
    target.mTvStatus = null;
    target.mRecyclerView = null;
  }
}
