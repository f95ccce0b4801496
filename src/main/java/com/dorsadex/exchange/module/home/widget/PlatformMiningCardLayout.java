/*
 * Shows the platform mining card: a CandleView of mining blocks, the released-at figure from
 * ProfitsManager, and a countdown. setup registers profitsListener, starts a load, installs a
 * PlatformCandleListener built from this layout and later selects candle 3. The date, block and
 * clickable accessors delegate to the CandleView. formatCountDown, calculateValue and
 * highlightPrice only return values. startCountDown runs a MiningCountDownTimer that is given this
 * layout.
 */
package com.dorsadex.exchange.module.home.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsadex.core.util.NumberParser;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.bean.Beu;
import com.dorsadex.exchange.module.bean.MiningBlock;
import com.dorsadex.exchange.module.currency.CurrencyValuation;
import com.dorsadex.exchange.module.profit.manager.ProfitsListener;
import com.dorsadex.exchange.module.profit.manager.ProfitsManager;
import com.dorsadex.exchange.module.mining.widget.CandleView;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class PlatformMiningCardLayout extends LinearLayout {

  @BindView(R.id.mining_cost_ll) LinearLayout mMiningCostLl;
  @BindView(R.id.mining_release_AT_tv) TextView mMiningReleaseAtTv;
  @BindView(R.id.mining_release_AT_percent_tv) TextView mMiningReleaseAtPercentTv;
  @BindView(R.id.mining_release_at_ll) LinearLayout mMiningReleaseAtLl;
  @BindView(R.id.time_count_down_ll) LinearLayout mTimeCountDownLl;
  @BindView(R.id.time_count_down_tv) TextView mTimeCountDownTv;
  @BindView(R.id.service_charge_tv) TextView mServiceChargeTv;
  @BindView(R.id.left_line) View mLeftLine;
  @BindView(R.id.right_line) View mRightLine;
  @BindView(R.id.arrow_iv) ImageView mArrowIv;
  @BindView(R.id.view_placeholder_view) View mPlaceHolderView;
  @BindView(R.id.candle_flag_ll) LinearLayout mCandleFlagLl;
  @BindView(R.id.candle_layout) CandleView mCandleView;

  int mode;
  /**
   * Default value until the first profits callback replaces it with the parsed block_released_at.
   */
  int blockHeight = 87500;
  private String blockReleasedAt = "";

  ProfitsListener profitsListener = profits -> {
    if (mMiningReleaseAtTv == null) return;
    blockReleasedAt = profits.getBlock_released_at();
    mMiningReleaseAtTv.setText(blockReleasedAt);

    // The same string shown in mMiningReleaseAtTv is parsed into blockHeight.
    blockHeight = NumberParser.parseInt(blockReleasedAt);
  };

  final Context context;

  public PlatformMiningCardLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    LayoutInflater.from(context).inflate(R.layout.layout_mining_card_left, this, true);
    // The inflate call already added the layout's views to this view, so binding against this view
    // finds them.
    ButterKnife.bind(this, this);
    setup();
  }

  public Date getCurrentDateService() {
    return mCandleView.getCurrentDateService();
  }

  public List<MiningBlock> getMiningBlocks() {
    return mCandleView.getBlocks();
  }

  public void setCandleViewClickable(boolean clickable) {
    mCandleView.setClickable(clickable);
  }

  public void setCurrentDateService(Date currentDateService) {
    mCandleView.setCurrentDateService(currentDateService);
  }

  private void setup() {
    ProfitsManager.getInstance().addCallback(profitsListener);
    ProfitsManager.getInstance().load();

    mCandleView.setSelectCandleListener(new PlatformCandleListener(this));

    // post defers the selection to the view's message queue, so it runs after the constructor
    // returns rather than during construction.
    mCandleView.post(() -> {
      mCandleView.selectCandle(3);
      mCandleView.requestLayout();
    });
  }

  final void startCountDown() {
    // 6 × 60 × 60 × 1000 = 21,600,000 ms (six hours), with 1000 ms as the second argument. Each
    // call creates and starts a new timer.
    MiningCountDownTimer timer = new MiningCountDownTimer(this, 6 * 60 * 60 * 1000, 1000);
    timer.start();
  }

  // Formats milliseconds as "HH : MM : SS"; a positive remainder under one second counts as one second
  public String formatCountDown(long millis) {
    // Example: 3,725,000 ms gives 3725 s, then 62 min 5 s, then 1 h 2 min, shown as "01 : 02 :
    // 05". 500 ms gives 0 s, raised to 1, so "00 : 00 : 01". 0 ms gives "00 : 00 : 00".
    long second = millis / 1000;

    if (millis <= 1000 && millis > 0) {
      second = 1;
    }

    long minute = 0;
    if (second >= 60) {
      minute = second / 60;
      second = second % 60;
    }
    long hour = 0;
    if (minute >= 60) {
      hour = minute / 60;
      minute = minute % 60;
    }
    // Values under 10 get a leading zero; hours of 100 or more print in full.
    return (hour >= 10 ? hour : "0" + hour) + " : "
        + (minute >= 10 ? minute : "0" + minute) + " : "
        + (second >= 10 ? second : "0" + second);
  }

  /**
   * Same arithmetic as the earnings card: the btc and eth amounts times getUsdPrice, plus the usdt
   * amount.
   */
  BigDecimal calculateValue(Beu beu) {
    BigDecimal btcEntity = CurrencyValuation.getUsdPrice("btc")
        .multiply(NumberParser.parseDecimal(beu.getBtc()));

    BigDecimal ethEntity = CurrencyValuation.getUsdPrice("eth")
        .multiply(NumberParser.parseDecimal(beu.getEth()));

    BigDecimal usdtEntity = NumberParser.parseDecimal(beu.getUsdt());

    return btcEntity.add(ethEntity)
        .add(usdtEntity);
  }

  // Styles the digits after the second decimal place and a leading currency symbol
  public SpannableStringBuilder highlightPrice(Context context, String content, int color, int size, int color2, int size2) {
    SpannableStringBuilder textSpan = new SpannableStringBuilder(content);
    // Example: "$123.45678" has its last dot at index 4, so start is 7 and end is 10, and "678"
    // gets color2 and size2.
    int start = content.lastIndexOf(".") + 3;
    int end = content.length();
    // Skipped when there is no dot or fewer than two digits follow it. With exactly two digits,
    // start equals end and the span covers no characters.
    if (content.lastIndexOf(".") != -1 && start <= end) {
      ColorStateList csl2;
      // Context.getColorStateList(int) exists from API 23, so older devices wrap the single colour
      // from getColor instead.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        csl2 = context.getColorStateList(color2);
      } else {
        csl2 = ColorStateList.valueOf(context.getResources().getColor(color2));
      }
      TextAppearanceSpan tas2 = new TextAppearanceSpan("", Typeface.NORMAL, context.getResources().getDimensionPixelSize(size2), csl2, csl2);
      textSpan.setSpan(tas2, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    // A leading ¥ or $ gets color and size on that first character only.
    if (content.startsWith("¥") || content.startsWith("$")) {
      start = 0;
      end = 1;

      ColorStateList csl;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        csl = context.getColorStateList(color);
      } else {
        csl = ColorStateList.valueOf(context.getResources().getColor(color));
      }

      TextAppearanceSpan tas = new TextAppearanceSpan("", Typeface.NORMAL, context.getResources().getDimensionPixelSize(size), csl, csl);
      textSpan.setSpan(tas, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }
    return textSpan;
  }

}
