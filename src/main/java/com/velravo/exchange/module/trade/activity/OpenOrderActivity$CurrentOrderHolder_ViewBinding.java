/*
 * Fills each view field of one open-order row holder from the row's inflated view, and later
 * clears those fields again. The constructor looks up every view by id inside source and casts it
 * to the field's type. A missing id or a wrong type throws, and the quoted field name is used in
 * that error. unbind must come after the constructor and may run only once; a second call throws.
 * After unbind, every field it names is null until a new binding is made.
 */
package com.velravo.exchange.module.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class OpenOrderActivity$CurrentOrderHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind runs; null here means the bindings were already cleared.
   */
  private OpenOrderActivity.CurrentOrderHolder target;

  @UiThread
  public OpenOrderActivity$CurrentOrderHolder_ViewBinding(OpenOrderActivity.CurrentOrderHolder target,
      View source) {
    this.target = target;

    // Each lookup searches only inside source, so ids that appear in several rows resolve to this
    // row's own views.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tj, "field 'tvType'", TextView.class);
    target.tvDirection = Utils.findRequiredViewAsType(source, R.id.p2, "field 'tvDirection'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.ry, "field 'tvPercent'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.rw, "field 'tvName'", TextView.class);
    target.tvMarketName = Utils.findRequiredViewAsType(source, R.id.r0, "field 'tvMarketName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.nd, "field 'tvAmount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.rz, "field 'tvPrice'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.ot, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.t2, "field 'tvTime'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.c4, "field 'btnCancel'", Button.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.k9, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenOrderActivity.CurrentOrderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so if unbind is reached again it fails at the check
    // above instead of touching the holder twice.
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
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
  }
}
