/*
 * Wires the order-filter screen's views into an OrderFilterFragment. The constructor looks up each
 * required view in the given root, stores it in the fragment's fields, and attaches debounced
 * click listeners that forward to the fragment's handler methods. The views that carry listeners
 * are also kept in this object's own fields so unbind() can detach them later. unbind() may run
 * once after construction: it clears the fragment's view fields and listeners and drops the
 * fragment reference, and a second call throws.
 */
package com.velravo.exchange.module.trade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravo.exchange.module.trade.widget.MarketSelection;
import com.dorsadex.exchange.R;
import com.kyleduo.switchbutton.SwitchButton;

public class OrderFilterFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); a null value marks the bindings as already
   * cleared.
   */
  private OrderFilterFragment target;

  /**
   * These view fields are kept only so unbind() can remove the click listeners attached in the
   * constructor; each is nulled right after its listener is removed.
   */
  private View viewOneDay;

  private View viewOneWeek;

  private View viewOneMonth;

  private View viewDateAll;

  private View viewBuy;

  private View viewSell;

  private View viewTradeTypeAll;

  private View viewFilterDone;

  private View viewFilterReset;

  @UiThread
  public OrderFilterFragment_ViewBinding(final OrderFilterFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error quoting the given field or method text if the ID is
    // absent from the layout, so the layout and the fragment must stay in step; the string serves
    // only that message.
    target.vMarketSelect = Utils.findRequiredViewAsType(source, R.id.u9, "field 'vMarketSelect'", MarketSelection.class);
    view = Utils.findRequiredView(source, R.id.pe, "field 'mTvOneDay' and method 'onDayClick'");
    target.mTvOneDay = Utils.castView(view, R.id.pe, "field 'mTvOneDay'", TextView.class);
    viewOneDay = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap calls the fragment handler
    // once; the clicked view argument is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pg, "field 'mTvOneWeek' and method 'onWeekClick'");
    target.mTvOneWeek = Utils.castView(view, R.id.pg, "field 'mTvOneWeek'", TextView.class);
    viewOneWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeekClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pf, "field 'mTvOneMonth' and method 'onMonthClick'");
    target.mTvOneMonth = Utils.castView(view, R.id.pf, "field 'mTvOneMonth'", TextView.class);
    viewOneMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMonthClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pc, "field 'mTvDateAll' and method 'onDateAllClick'");
    target.mTvDateAll = Utils.castView(view, R.id.pc, "field 'mTvDateAll'", TextView.class);
    viewDateAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ph, "field 'mTvBuy' and method 'onBuyClick'");
    target.mTvBuy = Utils.castView(view, R.id.ph, "field 'mTvBuy'", TextView.class);
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pi, "field 'mTvSell' and method 'onSellClick'");
    target.mTvSell = Utils.castView(view, R.id.pi, "field 'mTvSell'", TextView.class);
    viewSell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSellClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tf, "field 'mTvAll' and method 'onTradeTypeAllClick'");
    target.mTvAll = Utils.castView(view, R.id.tf, "field 'mTvAll'", TextView.class);
    viewTradeTypeAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTradeTypeAllClick();
      }
    });
    // These three views are bound as fields only and get no listener, so unbind() just nulls them.
    target.mSwitchBtn = Utils.findRequiredViewAsType(source, R.id.m_, "field 'mSwitchBtn'", SwitchButton.class);
    target.mBtnMarket = Utils.findRequiredViewAsType(source, R.id.ch, "field 'mBtnMarket'", TextView.class);
    target.mEtCoin = Utils.findRequiredViewAsType(source, R.id.ek, "field 'mEtCoin'", TextView.class);
    // The done and reset buttons are looked up only to attach handlers; the fragment holds no
    // field for them, so this binding keeps the only reference used to detach their listeners.
    view = Utils.findRequiredView(source, R.id.cb, "method 'onFilterDoneClick'");
    viewFilterDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterDoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cc, "method 'onFilterResetClick'");
    viewFilterReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterResetClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFilterFragment target = this.target;
    // Guards against a second unbind(), which would otherwise call into the already-nulled view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the field work so the guard above trips on any later
    // call.
    this.target = null;

    target.vMarketSelect = null;
    target.mTvOneDay = null;
    target.mTvOneWeek = null;
    target.mTvOneMonth = null;
    target.mTvDateAll = null;
    target.mTvBuy = null;
    target.mTvSell = null;
    target.mTvAll = null;
    target.mSwitchBtn = null;
    target.mBtnMarket = null;
    target.mEtCoin = null;

    // Removing each listener stops a later tap from calling a handler on a fragment whose views
    // are unbound.
    viewOneDay.setOnClickListener(null);
    viewOneDay = null;
    viewOneWeek.setOnClickListener(null);
    viewOneWeek = null;
    viewOneMonth.setOnClickListener(null);
    viewOneMonth = null;
    viewDateAll.setOnClickListener(null);
    viewDateAll = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewSell.setOnClickListener(null);
    viewSell = null;
    viewTradeTypeAll.setOnClickListener(null);
    viewTradeTypeAll = null;
    viewFilterDone.setOnClickListener(null);
    viewFilterDone = null;
    viewFilterReset.setOnClickListener(null);
    viewFilterReset = null;
  }
}
