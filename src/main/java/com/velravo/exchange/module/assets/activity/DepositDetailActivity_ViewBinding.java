/*
 * Butter Knife binder for DepositDetailActivity. It assigns each annotated view from the layout to
 * the activity's field and wires the txid row to onTxidClick. The txid view is looked up once and
 * serves both as the mTvTxid field, after a checked cast, and as the click source kept for unbind.
 * unbind may run once; it nulls the activity fields and removes the click listener.
 */
package com.velravo.exchange.module.assets.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.dorsadex.exchange.R;

public class DepositDetailActivity_ViewBinding implements Unbinder {
  private DepositDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View txidView;

  @UiThread
  public DepositDetailActivity_ViewBinding(final DepositDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.dm, "field 'mTitleBar'", CustomTitleBar.class);
    target.mIvCoinIcon = Utils.findRequiredViewAsType(source, R.id.ge, "field 'mIvCoinIcon'", ImageView.class);
    target.mTvCoinName = Utils.findRequiredViewAsType(source, R.id.rj, "field 'mTvCoinName'", TextView.class);
    target.mTvCoinFullName = Utils.findRequiredViewAsType(source, R.id.po, "field 'mTvCoinFullName'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.ou, "field 'mTvAmount'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.ow, "field 'mTvDate'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.p0, "field 'mTvTime'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.oy, "field 'mTvStatus'", TextView.class);
    // One lookup covers both the field and the click method, so its error message names both.
    view = Utils.findRequiredView(source, R.id.p1, "field 'mTvTxid' and method 'onTxidClick'");
    target.mTvTxid = Utils.castView(view, R.id.p1, "field 'mTvTxid'", TextView.class);
    txidView = view;
    // The forwarded call drops the clicked view because onTxidClick takes no parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTxidClick();
      }
    });
    target.mTvTxidTip = Utils.findRequiredViewAsType(source, R.id.ti, "field 'mTvTxidTip'", TextView.class);
    target.mTvConfirmNum = Utils.findRequiredViewAsType(source, R.id.rk, "field 'mTvConfirmNum'", TextView.class);
    target.mTvNetworkTip = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mTvNetworkTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositDetailActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mIvCoinIcon = null;
    target.mTvCoinName = null;
    target.mTvCoinFullName = null;
    target.mTvAmount = null;
    target.mTvDate = null;
    target.mTvTime = null;
    target.mTvStatus = null;
    target.mTvTxid = null;
    target.mTvTxidTip = null;
    target.mTvConfirmNum = null;
    target.mTvNetworkTip = null;

    // The listener is detached so the view stops referencing the activity.
    txidView.setOnClickListener(null);
    txidView = null;
  }
}
