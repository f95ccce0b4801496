/*
 * Binds MarketSelection's market button. The same view is assigned to mBtnMarket and given a
 * MarketClickListener. The view is kept so that unbind can remove that listener.
 */
package com.dorsadex.exchange.module.trade.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class MarketSelection_ViewBinding implements Unbinder {
  private MarketSelection target;

  /**
   * This is kept separately from the field so the click listener can be removed even after the
   * target's field has been nulled.
   */
  private View marketView;

  @UiThread
  public MarketSelection_ViewBinding(final MarketSelection target, View source) {
    this.target = target;

    View view;
    // One view serves both the field and the click method. castView throws if R.id.btn_market is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.btn_market, "field 'mBtnMarket' and method 'onMarketClick'");
    target.mBtnMarket = Utils.castView(view, R.id.btn_market, "field 'mBtnMarket'", Button.class);
    marketView = view;
    view.setOnClickListener(new MarketClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketSelection target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnMarket = null;

    // Removing the listener drops the view's reference to this binding and its target.
    marketView.setOnClickListener(null);
    marketView = null;
  }
}
