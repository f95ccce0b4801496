/*
 * Shows platform-wide at earnings from ProfitsManager: the seven-day distribution, the profit per
 * thousand at and the daily profit rate. The constructor binds the views, registers
 * profitsListener, starts a load and subscribes miningPushListener to the mining channel. Attach
 * and focus gain add both registrations again; detach and focus loss remove them. calculateValue
 * turns a Beu's btc, eth and usdt amounts into one USD figure.
 */
package com.dorsadex.exchange.module.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsadex.core.util.NumberFormatUtils;
import com.dorsadex.core.util.NumberParser;
import com.dorsadex.core.util.NumberUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.callback.Callback;
import com.dorsadex.exchange.module.bean.Beu;
import com.dorsadex.exchange.module.bean.MiningPowerPush;
import com.dorsadex.exchange.module.currency.CurrencyValuation;
import com.dorsadex.exchange.module.profit.manager.ProfitsListener;
import com.dorsadex.exchange.module.profit.manager.ProfitsManager;
import com.dorsadex.exchange.push.ChannelManager;

import java.math.BigDecimal;

public class PlatformEarningsCardLayout extends RelativeLayout {
  @BindView(R.id.priceTv) TextView mPriceTv;
  @BindView(R.id.distributionAtAmountTv) TextView mDistributionAtAmountTv;
  @BindView(R.id.thousandAtProfitTv) TextView mThousandAtProfitTv;
  @BindView(R.id.atDailyProfitPercent) TextView mAtDailyProfitPercent;

  final Context context;

  ProfitsListener profitsListener = profits -> {
    // Returns early while the views are unbound, so a callback arriving then changes nothing.
    if (mDistributionAtAmountTv == null) return;

    BigDecimal memberDailyAt = NumberParser.parseDecimal(profits.getMembers_seven_days_at());
    BigDecimal platformDailyAt = NumberParser.parseDecimal(profits.getPlatform_seven_days_at());
    // Adds the member and platform seven-day amounts (for example 1200 + 800 = 2000). The sum goes
    // through createDecimalFormat(0) and then formatGrouped.
    BigDecimal sevenDaysAtProfit = memberDailyAt.add(platformDailyAt);
    mDistributionAtAmountTv.setText(NumberUtils.formatGrouped(NumberFormatUtils.createDecimalFormat(0).format(sevenDaysAtProfit)));

    BigDecimal thousandAt = NumberParser.parseDecimal(profits.getUnit_at_profit());

    // Scales the per-unit profit to a thousand units before price formatting; 0.0025 becomes 2.5.
    String s = CurrencyValuation.formatPrice(thousandAt.multiply(BigDecimal.valueOf(1000)));
    mThousandAtProfitTv.setText(s);

    double atDailyProfitRate = NumberParser.parseDouble(profits.getAt_profit_rate());
    // The rate is multiplied by 100 and suffixed with %. A rate of 0.5 becomes 50 before the
    // two-place format.
    String atProfitRateText = NumberFormatUtils.format(atDailyProfitRate * 100, NumberFormatUtils.createDecimalFormat(2));
    mAtDailyProfitPercent.setText(atProfitRateText + "%");
  };
  /**
   * Constructed with this layout; it receives pushes from the mining channel subscription.
   */
  private final Callback<MiningPowerPush> miningPushListener = new PlatformEarningsCallback(this);

  public PlatformEarningsCardLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    ButterKnife.bind(this,
        LayoutInflater.from(context).inflate(R.layout.layout_platform_earnings_card, this, true));

    loadProfits();
    ChannelManager.subscribeAtMining(miningPushListener);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    ProfitsManager.getInstance().addCallback(profitsListener);
    ChannelManager.subscribeAtMining(miningPushListener);
  }

  @Override
  protected void onDetachedFromWindow() {
    // Removes both registrations before calling super, the reverse of the order in
    // onAttachedToWindow.
    ProfitsManager.getInstance().removeCallback(profitsListener);
    ChannelManager.unsubscribeAtMining(miningPushListener);
    super.onDetachedFromWindow();
  }

  /**
   * Focus gain re-adds both registrations but, unlike the constructor, does not call load.
   */
  @Override public void onWindowFocusChanged(boolean hasWindowFocus) {
    super.onWindowFocusChanged(hasWindowFocus);

    if (!hasWindowFocus) {
      ProfitsManager.getInstance().removeCallback(profitsListener);

      ChannelManager.unsubscribeAtMining(miningPushListener);
    } else {
      ProfitsManager.getInstance().addCallback(profitsListener);

      ChannelManager.subscribeAtMining(miningPushListener);
    }
  }

  private void loadProfits() {
    ProfitsManager.getInstance().addCallback(profitsListener);
    ProfitsManager.getInstance().load();
  }

  /**
   * Multiplies the btc and eth amounts by their getUsdPrice values and adds the usdt amount. For
   * example, 2 eth at 3000 plus 5 usdt gives 6005.
   */
  final BigDecimal calculateValue(Beu beu) {
    BigDecimal btcEntity = CurrencyValuation.getUsdPrice("btc")
        .multiply(NumberParser.parseDecimal(beu.getBtc()));

    BigDecimal ethEntity = CurrencyValuation.getUsdPrice("eth")
        .multiply(NumberParser.parseDecimal(beu.getEth()));

    BigDecimal usdtEntity = NumberParser.parseDecimal(beu.getUsdt());

    return btcEntity.add(ethEntity)
        .add(usdtEntity);
  }
}
