/*
 * Shows the member's total asset valuation in BTC and in legal currency, plus today and yesterday
 * figures, and lets the user hide every amount. AssetManager pushes asset lists to assetsListener,
 * which caches them in assets and re-renders. Toggling visibility flips the AppPrefs flag; refresh
 * then swaps the eye icon, posts a VoucherEvent and re-renders from the cached list. The asset
 * listener and the mining subscription are registered in the constructor, dropped on detach or
 * focus loss, and registered again when focus returns.
 */
package com.dorsadex.exchange.module.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsadex.core.util.NumberFormatUtils;
import com.dorsadex.core.util.NumberParser;
import com.dorsadex.core.util.SpanUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.callback.Callback;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.asset.AssetListener;
import com.dorsadex.exchange.module.asset.AssetManager;
import com.dorsadex.exchange.module.bean.Asset;
import com.dorsadex.exchange.module.bean.MiningBeu;
import com.dorsadex.exchange.module.bean.MiningPush;
import com.dorsadex.exchange.module.bean.MiningSummary;
import com.dorsadex.exchange.module.voucher.event.VoucherEvent;
import com.dorsadex.exchange.module.currency.CurrencyValuation;
import com.dorsadex.exchange.prefs.AppPrefs;
import com.dorsadex.exchange.push.ChannelManager;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyAssetsCardLayout extends RelativeLayout {

  @BindView(R.id.close_card_placeholder_iv) ImageView mCloseCardPlaceholderIv;
  @BindView(R.id.iv_visible) ImageView mIvVisible;
  @BindView(R.id.tv_value_btc) TextView mTvValueBtc;
  @BindView(R.id.tv_currency) TextView mTvCurrency;
  @BindView(R.id.todayValuationTv) TextView mTodayValuationTv;
  @BindView(R.id.yesterdayValuation) TextView mYesterdayValuation;

  final Context context;

  /**
   * Last asset list received; refresh reuses it, so toggling visibility needs no new request.
   */
  private final List<Asset> assets = new ArrayList<>();

  boolean cardCollapsed = false;

  private final DecimalFormat priceFormat = NumberFormatUtils.createDecimalFormat(10);

  private boolean clickable = true;
  private final DecimalFormat amountFormat = NumberFormatUtils.createOptionalFormat(8);

  /**
   * Clears before adding, so each callback replaces the cache with exactly the latest list rather
   * than appending to it.
   */
  AssetListener assetsListener = list -> {
    assets.clear();
    assets.addAll(list);

    refreshValuation(assets);
  };

  private String todayValue;
  private final Callback<MiningPush> miningPushListener = new MiningPushCallback(this);

  String yesterdayValue;
  MiningSummary miningSummary;

  public MyAssetsCardLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.layout_my_card, this, true));

    loadYesterdayValue();
    ChannelManager.subscribeAtMining(miningPushListener);

    if (!clickable) {
      mIvVisible.setClickable(false);
    } else {
      mIvVisible.setClickable(true);
      mIvVisible.setOnClickListener(v -> toggleVisibility());
    }
    // Picks the eye icon from the stored hide flag before any data arrives; refresh repeats the
    // same choice.
    if (AppPrefs.isFoundsHide()) {
      mIvVisible.setImageResource(R.mipmap.mipmap_7f0e0026);
    } else {
      mIvVisible.setImageResource(R.mipmap.mipmap_7f0e0027);
    }

    // Registers for later updates and also requests the current list, so the card fills without
    // waiting for the next change.
    AssetManager.getInstance().addListener(assetsListener);
    AssetManager.getInstance().requestAssets(assetsListener);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    ChannelManager.unsubscribeAtMining(miningPushListener);
    AssetManager.getInstance().removeListener(assetsListener);
  }

  /**
   * Focus loss drops both subscriptions. Focus gain restores them and requests assets again, so
   * the card refreshes when its window returns to the front.
   */
  @Override public void onWindowFocusChanged(boolean hasWindowFocus) {
    super.onWindowFocusChanged(hasWindowFocus);
    if (!hasWindowFocus) {
      ChannelManager.unsubscribeAtMining(miningPushListener);

      AssetManager.getInstance().removeListener(assetsListener);
    } else {
      ChannelManager.subscribeAtMining(miningPushListener);

      AssetManager.getInstance().addListener(assetsListener);
      AssetManager.getInstance().requestAssets(assetsListener);
    }
  }

  /**
   * When false, the eye icon is made unclickable and mirrors this view's pressed state. When true,
   * the icon becomes a toggle again.
   */
  @Override public void setClickable(boolean clickable) {
    super.setClickable(clickable);
    this.clickable = clickable;
    if (!this.clickable) {
      mIvVisible.setClickable(false);
      mIvVisible.setDuplicateParentStateEnabled(true);
    } else {
      mIvVisible.setClickable(true);
      mIvVisible.setOnClickListener(v -> toggleVisibility());
    }
  }

  public void setCloseCardVisibility(int visibility) {
    mCloseCardPlaceholderIv.setVisibility(visibility);
  }

  private void loadYesterdayValue() {

    // Set before the login check, so logged-out members keep this placeholder string.
    yesterdayValue = getResources().getString(R.string.market_data_null);

    if (!MemberSession.getInstance().isLoggedIn()) return;

    MobileApi.instance.getMyMining()
        .enqueue(new MiningSummaryCallback(this));
  }

  /**
   * The hidden state lives in AppPrefs rather than in this view. refresh redraws every field from
   * it.
   */
  private void toggleVisibility() {
    AppPrefs.setFoundsHide(!AppPrefs.isFoundsHide());
    refresh();
  }

  /**
   * Both totals are computed even when hidden, but then every field shows the cny_value_not_found
   * string. Otherwise BTC uses amountFormat (created with 8), and the legal total is styled in two
   * colour/size parts by SpanUtils.buildSpan.
   */
  private void refreshValuation(List<Asset> assets) {
    double totalValueBtc = CurrencyValuation.sumBtcValuation(assets);
    String totalValueLegal = CurrencyValuation.getTotalValue(assets);
    if (AppPrefs.isFoundsHide()) {
      mTvValueBtc.setText(R.string.cny_value_not_found);
      mTvCurrency.setText(R.string.cny_value_not_found);
      mTodayValuationTv.setText(R.string.cny_value_not_found);
      mYesterdayValuation.setText(R.string.cny_value_not_found);
    } else {
      mTvValueBtc.setText(NumberFormatUtils.format(totalValueBtc, amountFormat));
      mTvCurrency.setText(SpanUtils.buildSpan(context, totalValueLegal, R.color.primary, R.dimen.twelve_sp_dim,
          R.color.primary, R.dimen.sixteen_sp_dim));

      // While todayValue is empty, the today field shows the UpdateTipsPassword string instead of
      // an amount.
      if(SpanUtils.isEmpty(todayValue)){
        mTodayValuationTv.setText(getResources().getString(R.string.UpdateTipsPassword));
      }else {
        mTodayValuationTv.setText(SpanUtils.buildSpan(context, todayValue, R.color.text_content, R.dimen.twelve_sp_dim,
            R.color.text_content, R.dimen.sixteen_sp_dim));
      }
      mYesterdayValuation.setText(SpanUtils.buildSpan(context, yesterdayValue, R.color.text_content, R.dimen.twelve_sp_dim,
          R.color.text_content, R.dimen.sixteen_sp_dim));
    }
  }

  public void refresh() {
    if (AppPrefs.isFoundsHide()) {
      mIvVisible.setImageResource(R.mipmap.mipmap_7f0e0026);
    } else {
      mIvVisible.setImageResource(R.mipmap.mipmap_7f0e0027);
    }

    // Posted to the default EventBus on every refresh, which includes each visibility toggle.
    EventBus.getDefault().post(new VoucherEvent());

    refreshValuation(assets);
  }

  /**
   * Sums USD values. The at, trx, btc and eth amounts are each multiplied by getUsdPrice for that
   * symbol, and usdt is added as is. For example, 0.5 btc at 60000 plus 10 usdt gives 30010, plus
   * the at and trx terms.
   */
  final BigDecimal calculateTotalValue(MiningBeu mining) {

    BigDecimal atEntity;
    // Any exception while pricing or parsing at makes that term zero; the trx term below does the
    // same.
    try {
      atEntity = CurrencyValuation.getUsdPrice("at")
          .multiply(NumberParser.parseDecimal(mining.getAt()));
    } catch (Exception e) {
      atEntity = BigDecimal.ZERO;
    }

    BigDecimal trxEntity;
    try {
      trxEntity = CurrencyValuation.getUsdPrice("trx")
          .multiply(NumberParser.parseDecimal(mining.getTrx()));
    } catch (Exception e) {
      trxEntity = BigDecimal.ZERO;
    }

    // Unlike at and trx, the btc and eth terms are not wrapped, so an exception here reaches the
    // caller.
    BigDecimal btcEntity = CurrencyValuation.getUsdPrice("btc")
        .multiply(NumberParser.parseDecimal(mining.getBtc()));

    BigDecimal ethEntity = CurrencyValuation.getUsdPrice("eth")
        .multiply(NumberParser.parseDecimal(mining.getEth()));

    BigDecimal usdtEntity = NumberParser.parseDecimal(mining.getUsdt());

    return trxEntity.add(atEntity)
        .add(btcEntity)
        .add(ethEntity)
        .add(usdtEntity);
  }
}
