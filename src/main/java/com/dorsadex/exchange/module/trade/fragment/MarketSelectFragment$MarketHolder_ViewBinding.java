/*
 * Connects a MarketSelectFragment row holder to its item view with ButterKnife. The constructor
 * assigns tvMarket from the required market_name view, throwing if that view is missing. unbind
 * clears the field.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class MarketSelectFragment$MarketHolder_ViewBinding implements Unbinder {
  private MarketSelectFragment.MarketHolder target;

  @UiThread
  public MarketSelectFragment$MarketHolder_ViewBinding(MarketSelectFragment.MarketHolder target,
      View source) {
    this.target = target;

    target.tvMarket = Utils.findRequiredViewAsType(source, R.id.market_name, "field 'tvMarket'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketSelectFragment.MarketHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMarket = null;
  }
}
