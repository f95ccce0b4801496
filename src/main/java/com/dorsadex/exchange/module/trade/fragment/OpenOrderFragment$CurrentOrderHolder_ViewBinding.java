/*
 * Fills each view field of a CurrentOrderHolder with the child of the row view that has the
 * matching resource id, and empties those fields again on unbind. The constructor performs all
 * fourteen lookups at once, so a row layout lacking any of these ids fails at holder creation
 * rather than later during binding. unbind must be called at most once per binding object.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class OpenOrderFragment$CurrentOrderHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; null afterwards marks the bindings as cleared and makes a
   * second unbind throw.
   */
  private OpenOrderFragment.CurrentOrderHolder target;

  @UiThread
  public OpenOrderFragment$CurrentOrderHolder_ViewBinding(OpenOrderFragment.CurrentOrderHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // requested class, and uses the quoted field description in the error message.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'tvDirection'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMarketName = Utils.findRequiredViewAsType(source, R.id.tv_market_name, "field 'tvMarketName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    // tvPriceTip is looked up under R.id.tv_tip and the two trigger fields under tv_tiger_tip and
    // tv_tiger_price, so these ids must stay in step with the @BindView annotations in
    // CurrentOrderHolder.
    target.tvPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvPriceTip'", TextView.class);
    target.tvTigerPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_tiger_tip, "field 'tvTigerPriceTip'", TextView.class);
    target.tvTigerPrice = Utils.findRequiredViewAsType(source, R.id.tv_tiger_price, "field 'tvTigerPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenOrderFragment.CurrentOrderHolder target = this.target;
    // Reading target into a local and nulling the field first means the views below are released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvDirection = null;
    target.tvPercent = null;
    target.tvName = null;
    target.tvMarketName = null;
    target.tvAmount = null;
    target.tvPrice = null;
    target.tvDate = null;
    target.tvTime = null;
    target.btnCancel = null;
    target.rlRoot = null;
    target.tvPriceTip = null;
    target.tvTigerPriceTip = null;
    target.tvTigerPrice = null;
  }
}
