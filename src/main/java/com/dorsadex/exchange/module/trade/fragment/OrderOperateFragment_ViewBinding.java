/*
 * Connects OrderOperateFragment to its order-entry layout. The constructor fills nineteen view
 * fields from source, among them EditPlus inputs, an OrderPercentView and several labels. It
 * attaches debounced click handlers to five views: tv_operate_type, btn_buy, btn_sell, tv_buy and
 * tv_sell. These call onOperateTypeClick, onBuyClick, onSellClick, onChangeToBuyClick and
 * onChangeToSellClick. unbind nulls every field, then removes the five listeners, and fails if
 * called twice.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.trade.widget.EditPlus;
import com.dorsadex.exchange.module.trade.widget.OrderPercentView;

public class OrderOperateFragment_ViewBinding implements Unbinder {
  private OrderOperateFragment target;

  /**
   * The five view fields that follow mirror the clickable views, so unbind can still reach them
   * after the fragment's own fields are nulled.
   */
  private View viewOperateType;

  private View viewBtnBuy;

  private View viewBtnSell;

  private View viewTvBuy;

  private View viewTvSell;

  @UiThread
  public OrderOperateFragment_ViewBinding(final OrderOperateFragment target, View source) {
    this.target = target;

    View view;
    target.mTvPriceCurrency = Utils.findRequiredViewAsType(source, R.id.tv_price_currency, "field 'mTvPriceCurrency'", TextView.class);
    // findRequiredViewAsType looks up and casts in one step. A missing id, or a view that is not
    // an EditPlus, throws with the quoted field name in the message.
    target.mEPPrice = Utils.findRequiredViewAsType(source, R.id.ep_price, "field 'mEPPrice'", EditPlus.class);
    target.mTOFPrice = Utils.findRequiredViewAsType(source, R.id.tof_price, "field 'mTOFPrice'", EditPlus.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mTvEmpty2 = Utils.findRequiredViewAsType(source, R.id.tv_empty2, "field 'mTvEmpty2'", TextView.class);
    target.mTvMarketPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_market_price_tip, "field 'mTvMarketPriceTip'", TextView.class);
    // For clickable views the lookup and cast are split. findRequiredView fetches the view once,
    // castView assigns the typed field, and the raw view receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_operate_type, "field 'mTvOperateType' and method 'onOperateTypeClick'");
    target.mTvOperateType = Utils.castView(view, R.id.tv_operate_type, "field 'mTvOperateType'", TextView.class);
    viewOperateType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOperateTypeClick();
      }
    });
    // The view under percent_view must be an OrderPercentView, or the cast fails here.
    target.mPercentView = Utils.findRequiredViewAsType(source, R.id.percent_view, "field 'mPercentView'", OrderPercentView.class);
    target.mEPAmount = Utils.findRequiredViewAsType(source, R.id.ep_amount, "field 'mEPAmount'", EditPlus.class);
    target.mTvBalanceTip = Utils.findRequiredViewAsType(source, R.id.tv_balance_tip, "field 'mTvBalanceTip'", TextView.class);
    // mBtnBuy and mBtnSell are typed as TextView, so the btn_ ids must resolve to TextView or a
    // subclass.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy' and method 'onBuyClick'");
    target.mBtnBuy = Utils.castView(view, R.id.btn_buy, "field 'mBtnBuy'", TextView.class);
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sell, "field 'mBtnSell' and method 'onSellClick'");
    target.mBtnSell = Utils.castView(view, R.id.btn_sell, "field 'mBtnSell'", TextView.class);
    viewBtnSell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSellClick();
      }
    });
    // mUSDTAmount is a third EditPlus, bound from usdt_amount, and is not clickable.
    target.mUSDTAmount = Utils.findRequiredViewAsType(source, R.id.usdt_amount, "field 'mUSDTAmount'", EditPlus.class);
    // tv_buy and tv_sell route to onChangeToBuyClick and onChangeToSellClick, which are separate
    // from the btn_buy and btn_sell handlers above.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'onChangeToBuyClick'");
    target.mTvBuy = Utils.castView(view, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeToBuyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sell, "field 'mTvSell' and method 'onChangeToSellClick'");
    target.mTvSell = Utils.castView(view, R.id.tv_sell, "field 'mTvSell'", TextView.class);
    viewTvSell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeToSellClick();
      }
    });
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvValuation = Utils.findRequiredViewAsType(source, R.id.tv_valuation, "field 'mTvValuation'", TextView.class);
    target.mTvValuationTip = Utils.findRequiredViewAsType(source, R.id.tv_valuation_tip, "field 'mTvValuationTip'", TextView.class);
    // mTradeMoney is the only LinearLayout bound, so a layout that changes ll_trade_money to
    // another type fails the cast here.
    target.mTradeMoney = Utils.findRequiredViewAsType(source, R.id.ll_trade_money, "field 'mTradeMoney'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderOperateFragment target = this.target;
    // The fragment reference is cleared before any field, so a repeat unbind throws at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any fragment code that reads the fields sees null instead of the
    // old view tree.
    target.mTvPriceCurrency = null;
    target.mEPPrice = null;
    target.mTOFPrice = null;
    target.mTvEmpty = null;
    target.mTvEmpty2 = null;
    target.mTvMarketPriceTip = null;
    target.mTvOperateType = null;
    target.mPercentView = null;
    target.mEPAmount = null;
    target.mTvBalanceTip = null;
    target.mBtnBuy = null;
    target.mBtnSell = null;
    target.mUSDTAmount = null;
    target.mTvBuy = null;
    target.mTvSell = null;
    target.mTvBalance = null;
    target.mTvValuation = null;
    target.mTvValuationTip = null;
    target.mTradeMoney = null;

    // Listeners are removed last through this class's own view copies, because the fragment's
    // fields were already nulled above.
    viewOperateType.setOnClickListener(null);
    viewOperateType = null;
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
    viewBtnSell.setOnClickListener(null);
    viewBtnSell = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
    viewTvSell.setOnClickListener(null);
    viewTvSell = null;
  }
}
