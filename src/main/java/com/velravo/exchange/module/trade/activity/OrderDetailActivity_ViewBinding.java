package com.velravo.exchange.module.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.dorsadex.exchange.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.dm, "field 'mTitleBar'", CustomTitleBar.class);
    target.mPairName = Utils.findRequiredViewAsType(source, R.id.te, "field 'mPairName'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.nd, "field 'mTvAmount'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.rz, "field 'mTvPrice'", TextView.class);
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.p9, "field 'mTvFee'", TextView.class);
    target.mTvTurnover = Utils.findRequiredViewAsType(source, R.id.tg, "field 'mTvTurnover'", TextView.class);
    target.mTvDirection = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mTvDirection'", TextView.class);
    target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.ru, "field 'mTvPercent'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.sr, "field 'mTvStatus'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.jn, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // After this, every view field is null. The trade callback checks mRecyclerView for null for
    // that reason. A second call throws.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
