/*
 * Shows a confirmation dialog for a buy or sell order with pair, price, market price, amount and
 * total, and reports the user's answer through a BooleanListener. newInstance stores the listener
 * and the side. showOrderInfo fills the views if they are bound; otherwise it stores its arguments
 * in the pending fields, and onCreateView replays them once ButterKnife has bound the layout.
 * Cancel calls onEnabledChanged and confirm calls onVisibleChanged, each with isBuy, while the
 * close icon only dismisses.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsadex.core.util.DisplayUtils;
import com.dorsadex.core.util.NumberFormatUtils;
import com.dorsadex.core.util.NumberParser;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.market.MarketNames;
import com.dorsadex.exchange.module.callback2.BooleanListener;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class OrderWarningFragment extends DialogFragment {
  //region 成员变量
  /**
   * 回调监听
   */
  private BooleanListener listener;
  /**
   * 是否买入
   */
  private boolean isBuy;
  /**
   * These pending fields hold the last showOrderInfo arguments given before the views existed; a
   * non-empty pendingPair signals that something is waiting.
   */
  private String pendingPair;
  private float pendingPrice;
  private String pendingMarketPrice;
  private String pendingAmount;
  private DecimalFormat pendingFormat;

  @BindView(R.id.tv_tip)
  TextView mTvTip;
  @BindView(R.id.tv_price_tip)
  TextView mTvPriceTip;
  @BindView(R.id.tv_pair)
  TextView mTvPair;
  @BindView(R.id.tv_price)
  TextView mTvPrice;
  @BindView(R.id.tv_price_market)
  TextView mTvPriceMarket;
  @BindView(R.id.tv_amount)
  TextView mTvAmount;
  @BindView(R.id.tv_total)
  TextView mTvTotal;
  //endregion

  //region 重写方法
  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    Dialog dialog = getDialog();
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

    View view = inflater.inflate(R.layout.layout_trade_confirm, container, false);
    ButterKnife.bind(this, view);

    // An empty pendingPair means showOrderInfo was not called before the view was created, so
    // nothing is replayed.
    if (!TextUtils.isEmpty(pendingPair))
      showOrderInfo(pendingPair, pendingPrice, pendingMarketPrice, pendingAmount, pendingFormat);
    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    Window window = dialog.getWindow();
    if (window == null) {
      return;
    }
    WindowManager.LayoutParams params = window.getAttributes();
    int width = ViewGroup.LayoutParams.MATCH_PARENT;
    params.width = width;
    int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    params.height = height;
    // Offsets the window by 100 dp, converted to pixels, in the negative y direction. No gravity
    // is set here, so the offset applies to the window's default placement.
    params.y = 0 - DisplayUtils.dpToPx(100.0F);
    window.setAttributes(params);
    // 允许点击外区域关闭
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // Touches that no child view consumes reach the decor view. ACTION_DOWN dismisses, and
    // returning true consumes the rest of the gesture.
    window.getDecorView().setOnTouchListener((v, event) -> {
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        dismiss();
      }
      return true;
    });
  }

  @OnClick(R.id.tv_cancel)
  public void onCancelClick() {
    if (listener != null) {
      // Cancel reports through onEnabledChanged and confirm through onVisibleChanged; both pass
      // the order side, isBuy, as the argument.
      listener.onEnabledChanged(isBuy);
    }
    dismiss();
  }

  @OnClick(R.id.iv_close)
  public void onCloseClick() {
    // Closing through the icon reports nothing to the listener.
    dismiss();
  }

  @OnClick(R.id.tv_confirm)
  public void onConfirmClick() {
    if (listener != null) {
      listener.onVisibleChanged(isBuy);
    }
    dismiss();
  }
  //endregion

  //region 公开方法
  public static OrderWarningFragment newInstance(BooleanListener listener, boolean isBuy) {
    // The listener and side live only in fields, not in the arguments bundle.
    OrderWarningFragment f = new OrderWarningFragment();
    f.setListener(listener);
    f.setBuy(isBuy);
    return f;
  }
  //endregion

  //region 私有方法

  /**
   * 设置回调
   *
   * @param listener 回调监听
   */
  private void setListener(BooleanListener listener) {
    this.listener = listener;
  }

  private void setBuy(boolean isBuy) {
    this.isBuy = isBuy;
  }

  /**
   * @param pair            对
   * @param price           价格
   * @param marketPriceText 市场价格
   * @param amountText      数量
   * @param format          精度格式
   */
  public void showOrderInfo(String pair, float price, String marketPriceText, String amountText, DecimalFormat format) {
    // The currency is the uppercased part after the first slash of the ticker name. For "BTC/USDT"
    // it is "USDT"; a name without a slash leaves it empty.
    String pairName = MarketNames.getTickerName(pair);
    String[] pairParts = pairName.split("/");
    String currency = "";
    if (pairParts.length >= 2)
      currency = pairParts[1].toUpperCase();
    // mTvPair stands for all the bound views: null means onCreateView has not bound them yet, so
    // the values are saved for replay.
    if (mTvPair != null) {
      if (isBuy) {
        mTvTip.setText(R.string.warning_tip_buy);
        mTvPriceTip.setText(R.string.order_buy_price);
      } else {
        mTvTip.setText(R.string.warning_tip_sell);
        mTvPriceTip.setText(R.string.order_sell_price);
      }
      String priceText = NumberFormatUtils.format(price, format);
      // The span covers only the formatted number after the ": " prefix. With "1.50" and "USDT",
      // the text is ": 1.50 USDT" and indices 2 to 6, "1.50", turn white.
      SpannableString ss = new SpannableString(": " + priceText + " " + currency);
      ForegroundColorSpan fcsWhite = new ForegroundColorSpan(getResources().getColor(R.color.white));
      ss.setSpan(fcsWhite, 2, 2 + priceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      mTvPrice.setText(ss);
      // The market price is formatted with the same DecimalFormat as the order price, and the same
      // span object is applied to the new string.
      priceText = NumberFormatUtils.format(marketPriceText, format);
      ss = new SpannableString(": " + priceText + " " + currency);
      ss.setSpan(fcsWhite, 2, 2 + priceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      mTvPriceMarket.setText(ss);
      mTvPair.setText(": " + pairName);
      mTvAmount.setText(": " + amountText);
      // The total multiplies the float price, via its String.valueOf form, by the parsed amount.
      // It is shown with BigDecimal.toString, not through format.
      BigDecimal multiply = NumberParser.toDecimal(String.valueOf(price)).multiply(NumberParser.toDecimal(amountText));
      mTvTotal.setText(multiply.toString()
          + " "
          + currency);
    } else {
      // Only the latest call is kept: each call made before binding overwrites the earlier pending
      // values.
      pendingPair = pair;
      pendingPrice = price;
      pendingMarketPrice = marketPriceText;
      pendingAmount = amountText;
      pendingFormat = format;
    }
  }
  //endregion
}
