/*
 * Binds the four views of one trade row to an OrderDetailActivity.TradeItemHolder and clears them
 * again. The constructor looks up each id under the source view. It fails if an id is missing or,
 * for the three text fields, if the view is not a TextView. unbind drops the holder and nulls its
 * fields.
 */
package com.dorsadex.exchange.module.trade.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class OrderDetailActivity$TradeItemHolder_ViewBinding implements Unbinder {
  private OrderDetailActivity.TradeItemHolder target;

  @UiThread
  public OrderDetailActivity$TradeItemHolder_ViewBinding(OrderDetailActivity.TradeItemHolder target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.vRoot = Utils.findRequiredView(source, R.id.v_root, "field 'vRoot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity.TradeItemHolder target = this.target;
    // A second unbind throws, because the first call already cleared the holder reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvPrice = null;
    target.tvVolume = null;
    target.vRoot = null;
  }
}
