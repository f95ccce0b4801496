/*
 * Runs the order-entry form of a trading screen. The user picks buy or sell and an order type: 1
 * is market, 2 is limit and 3 is a stop/conditional order, as the branches treat them. The form
 * keeps the coin amount and the quote-currency total in step through posted recalculations that
 * add or subtract the fee rate. loadMarket, subscribeMarket and unsubscribeMarket switch markets
 * and move the depth and last-price listeners; the first usable depth snapshot auto-fills the
 * price. Buy and sell clicks pass a login check, a KYC-state check and input validation, may raise
 * a warning dialog when the price strays from the last price, and otherwise submit through
 * MobileApi. The canRecalculate flag is shared by every input listener and by the price-tap event.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.chart.depthview.DepthData;
import com.dorsadex.chart.depthview.OrderItem;
import com.dorsadex.core.locale.LocaleHelper;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.util.DisplayUtils;
import com.dorsadex.core.util.NumberFormatUtils;
import com.dorsadex.core.util.NumberParser;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.StatusLabel;
import com.dorsadex.exchange.module.currency.CurrencyValuation;
import com.dorsadex.exchange.module.asset.AssetCache;
import com.dorsadex.exchange.module.asset.AssetListener;
import com.dorsadex.exchange.module.asset.AssetManager;
import com.dorsadex.exchange.module.bean.Asset;
import com.dorsadex.exchange.module.bean.Order;
import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.module.voucher.event.Badge;
import com.dorsadex.exchange.module.kyc.activity.KYCActivity;
import com.dorsadex.exchange.module.kyc.activity.KYCCorporateActivity;
import com.dorsadex.exchange.module.kyc.activity.KYCIxsafenIntroActivity;
import com.dorsadex.exchange.module.market.FloatPair;
import com.dorsadex.exchange.module.market.TextBounceAnimator;
import com.dorsadex.exchange.module.market.order.OrderItemUtils;
import com.dorsadex.exchange.module.market.feed.cache.DataListener;
import com.dorsadex.exchange.module.market.feed.cache.DepthSource;
import com.dorsadex.exchange.module.market.feed.cache.SourceRegistry;
import com.dorsadex.exchange.module.callback2.BooleanListener;
import com.dorsadex.exchange.module.callback2.IndexListener;
import com.dorsadex.exchange.module.trade.widget.EditPlus;
import com.dorsadex.exchange.module.trade.widget.OrderPercentView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderOperateFragment extends BaseOrderFragment implements IndexListener, BooleanListener, OrderPercentView.PercentListener {

    /**
     * Side tabs; refreshSideState marks exactly one of them selected.
     */
    @BindView(R.id.tv_buy)
    TextView mTvBuy;
    @BindView(R.id.tv_sell)
    TextView mTvSell;
    @BindView(R.id.operate_type)
    TextView mTvOperateType;
    @BindView(R.id.charge_value)
    TextView mTvValuation;
    @BindView(R.id.charge_value_tip)
    TextView mTvValuationTip;
    @BindView(R.id.tv_price_currency)
    TextView mTvPriceCurrency;

    /**
     * Limit or stop-order price; hidden for market orders, where the best depth price is used
     * instead.
     */
    @BindView(R.id.price_input)
    EditPlus mEPPrice;
    @BindView(R.id.amount_input)
    EditPlus mEPAmount;
    /**
     * Trigger price, shown only for type 3 orders and used to choose the "above"/"below" operator
     * of the condition order.
     */
    @BindView(R.id.trigger_price_input)
    EditPlus mTOFPrice;
    /**
     * Total in the quote currency: derived from price × amount with the fee, and editable to
     * derive the amount back.
     */
    @BindView(R.id.usdt_amount_input)
    EditPlus mUSDTAmount;
    @BindView(R.id.trade_money)
    LinearLayout mTradeMoney;
    /**
     * Percentage buttons reporting 25/50/75/100 through onPercentSelected; updateHints hides them
     * for type 3.
     */
    @BindView(R.id.percent_view)
    OrderPercentView mPercentView;
    /**
     * Placeholders shown instead of the valuation line while the order type is 3.
     */
    @BindView(R.id.gray_line_empty)
    TextView mTvEmpty;
    @BindView(R.id.gray_line_empty2)
    TextView mTvEmpty2;

    @BindView(R.id.btn_buy)
    TextView mBtnBuy;
    @BindView(R.id.btn_sell)
    TextView mBtnSell;

    @BindView(R.id.market_price_tip)
    TextView mTvMarketPriceTip;

    /**
     * Depth source of the current market, set in subscribeMarket; refreshSideState checks it for
     * null before reading the best price.
     */
    private DepthSource priceProvider;

    @BindView(R.id.balance)
    TextView mTvBalance;
    @BindView(R.id.balance_tip)
    TextView mTvBalanceTip;

    /**
     * Starts as a limit order; replaced directly by the index the type picker reports to
     * onIndexSelected.
     */
    int orderType = 2;
    private boolean isBuy = true;
    /**
     * Its balance is shown and spent on the buy side: refreshBalance, applyPercent and the buy
     * balance check all read it while isBuy is true.
     */
    Asset baseAsset;
    Asset quoteAsset;
    /**
     * Amount text last written by applyPercent; once the amount field stops matching it, the
     * percent choice is dropped.
     */
    private String lastPercentAmount;
    /**
     * 0 when the amount was typed, or 25/50/75/100 after a percent button; a nonzero value routes
     * orders to the percent-based API calls and skips the buy balance check.
     */
    private int percentIndex;
    /**
     * The member's trading fee for the current market as a fraction (0.001 is 0.1 %), read from
     * MarketDataManager on each market load; 0 when the market has none.
     */
    private float feeRate;

    /**
     * Set once the depth listener has filled the price, so later snapshots do not overwrite what
     * the user typed; cleared by loadMarket and by refreshSideState when no best price exists.
     */
    private volatile boolean priceFilled = false;
    // Guards against the input listeners re-triggering each other while a value is recalculated
    private boolean canRecalculate = true;
    /**
     * Eight-decimal format for the quote total.
     */
    private final DecimalFormat amountFormat2 =
            NumberFormatUtils.createDecimalFormat(8);
    /**
     * Eight-decimal format for the available balance.
     */
    private final DecimalFormat balanceFormat =
            NumberFormatUtils.createOptionalFormat(8);
    /**
     * Smallest accepted quote total; starts at 10 and is replaced in loadMarket by the matching
     * asset's minimum.
     */
    private float minOrderAmount = 10;
    /**
     * Last traded price as text, taken from the tickers in loadMarket. Every warning threshold and
     * the condition-order operator compare against it.
     */
    String lastPrice = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_operate;
    }

    /**
     * The depth source is kept for best-price reads. The same two listeners are removed from the
     * old market's sources in unsubscribeMarket.
     */
    @Override
    void subscribeMarket(String marketId) {
        priceProvider = SourceRegistry.getInstance().getDepthSource(marketId);
        SourceRegistry.getInstance().getDepthSource(marketId).addListener(
                depthListener);
        SourceRegistry.getInstance().getLastPriceSource(marketId).addListener(
                tickerListener);
    }

    @Override
    protected void initViews() {
        // The base class binds the views, so every mEP/mTOF field used below is only valid after
        // this call.
        super.initViews();
        // A recalculation posted to the views of a view that was destroyed never runs: the new
        // views start with the guard open.
        canRecalculate = true;
        mPercentView.setListener(this);

        // Starts on the buy side with empty fields and tries to fill the price from the best depth
        // price.
        resetToBuy();
        // One request answers with the current assets, and the added listener receives later
        // changes; both land in baseAsset/quoteAsset through assetListener.
        AssetManager.getInstance().requestAssets(assetListener);
        AssetManager.getInstance().addListener(assetListener);

        // Price and amount edits recalculate the total; total edits recalculate the amount.
        mEPPrice.setListener(this::onPriceChanged);
        mEPAmount.setListener(this::onAmountChanged);
        mUSDTAmount.setListener(this::onUsdtAmountChanged);
    }

    /**
     * Closes the guard, then the posted recalcUsdtAmount reopens it after writing the total. Any
     * listener call made while the guard is closed returns early, so writing the total cannot
     * start a recalculation of the amount.
     */
    private void onPriceChanged() {
        if (!canRecalculate) {
            return;
        }
        canRecalculate = false;
        updatePriceCurrency();
        recalcUsdtAmount();
        AppAnalytics.logTrigger(3009);
    }

    private void onAmountChanged() {
        if (!canRecalculate) {
            return;
        }
        canRecalculate = false;
        recalcUsdtAmount();
        // A percent choice survives only while the amount still equals what applyPercent wrote.
        // For example, after 50% writes "0.5000", typing "0.6" resets percentIndex to 0 and the
        // view, so the order goes by volume; an amount of "0" is always reset.
        if (lastPercentAmount != null && (!lastPercentAmount.equals(mEPAmount.getValue())
                || "0".equals(lastPercentAmount))) {
            lastPercentAmount = null;
            percentIndex = 0;
            mPercentView.reset();
        }
        AppAnalytics.logTrigger(3011);
    }

    /**
     * Derives the amount from a typed total and then applies the same percent-reset rule as
     * onAmountChanged.
     */
    private void onUsdtAmountChanged() {
        if (!canRecalculate) {
            return;
        }
        canRecalculate = false;
        recalcAmount();
        if (lastPercentAmount != null && (!lastPercentAmount.equals(mEPAmount.getValue())
                || "0".equals(lastPercentAmount))) {
            lastPercentAmount = null;
            percentIndex = 0;
            mPercentView.reset();
        }
        AppAnalytics.logTrigger(3011);
    }

    /**
     * For a nonzero price in a limit order, shows its approximate value in another currency as "≈
     * …". Type 3 shows the placeholders instead, and any other case leaves the valuation line
     * blank.
     */
    private void updatePriceCurrency() {
        String priceStr = mEPPrice.getValue();
        BigDecimal price = TextUtils.isEmpty(priceStr) ? BigDecimal.ZERO : NumberParser.parseDecimal(priceStr);
        if (price.compareTo(BigDecimal.ZERO) != 0 && orderType == 2) {
            if (orderType == 3) {
                mTvPriceCurrency.setVisibility(View.GONE);
                mTvEmpty.setVisibility(View.VISIBLE);
                mTvEmpty2.setVisibility(View.VISIBLE);
            } else {
                mTvPriceCurrency.setVisibility(View.VISIBLE);
                mTvEmpty.setVisibility(View.GONE);
                mTvEmpty2.setVisibility(View.GONE);
                String valuation = CurrencyValuation.formatQuoteValue(marketId, price);
                mTvPriceCurrency.setText("≈ " + valuation);
            }
        } else {
            // if model is conditional
            if (orderType == 3) {
                mTvEmpty.setVisibility(View.VISIBLE);
                mTvEmpty2.setVisibility(View.VISIBLE);
                mTvPriceCurrency.setVisibility(View.GONE);
            } else {
                mTvEmpty.setVisibility(View.GONE);
                mTvEmpty2.setVisibility(View.GONE);
                mTvPriceCurrency.setVisibility(View.VISIBLE);
                mTvPriceCurrency.setText("");
            }
        }
    }

    /**
     * Buying shows baseAsset's balance labelled with the quote currency; selling shows
     * quoteAsset's labelled with the base currency. While the asset is still null, the previous
     * balance text stays.
     */
    final void refreshBalance() {
        if (isBuy) {
            String tip = quoteCurrency + getResources().getString(R.string.market_available);
            mTvBalanceTip.setText(tip);
            if (baseAsset != null) {
                String formatted = NumberFormatUtils.format(baseAsset.getBalance(), balanceFormat);
                mTvBalance.setText(formatted);
            }
        } else {
            String tip = baseCurrency + getResources().getString(R.string.market_available);
            mTvBalanceTip.setText(tip);
            if (quoteAsset != null) {
                String formatted = NumberFormatUtils.format(quoteAsset.getBalance(), balanceFormat);
                mTvBalance.setText(formatted);
            }
        }
    }

    /**
     * Shows the type picker with this fragment as listener, so the choice arrives in
     * onIndexSelected; there is no fragment manager once detached.
     */
    @OnClick(R.id.operate_type)
    public void onOperateTypeClick() {
        if (getFragmentManager() == null) {
            return;
        }
        TradeTypeSelectFragment fragment = TradeTypeSelectFragment.newInstance();
        fragment.show(getFragmentManager(), "trade_type");
        fragment.setListener(this);
    }

    /**
     * Rebuilds the hints, broadcasts the new type as a StatusLabel and clears both price fields,
     * so a price typed for one type never carries into another. It returns early when the fragment
     * has no context or its views are unbound.
     */
    private void refreshOperateType() {
        if (getContext() == null || mTvPriceCurrency == null) {
            return;
        }
        updateHints();
        EventBus.getDefault().post(new StatusLabel(orderType));

        mEPPrice.setText("");
        mTOFPrice.setText("");
        String operateTypeStr;
        if (2 == orderType) {
            mEPPrice.setVisibility(View.VISIBLE);
            mTvMarketPriceTip.setVisibility(View.GONE);
            operateTypeStr = getResources().getString(R.string.trade_limit_order);
            mTvPriceCurrency.setVisibility(View.VISIBLE);
            mTvEmpty.setVisibility(View.GONE);
            mTvEmpty2.setVisibility(View.GONE);
            mTOFPrice.setVisibility(View.GONE);
        } else if (3 == orderType) {
            operateTypeStr = getResources().getString(R.string.trade_stop_order);
            mEPPrice.setVisibility(View.VISIBLE);
            mTvMarketPriceTip.setVisibility(View.GONE);
            mTvPriceCurrency.setVisibility(View.GONE);
            mTvEmpty.setVisibility(View.VISIBLE);
            mTvEmpty2.setVisibility(View.VISIBLE);
            mTOFPrice.setVisibility(View.VISIBLE);
        } else {
            mEPPrice.setVisibility(View.GONE);
            mTvMarketPriceTip.setVisibility(View.VISIBLE);
            operateTypeStr = getResources().getString(R.string.trade_market_order);
            mTvPriceCurrency.setVisibility(View.INVISIBLE);
            mTvEmpty.setVisibility(View.GONE);
            mTvEmpty2.setVisibility(View.GONE);
            mTOFPrice.setVisibility(View.GONE);
        }
        mTvOperateType.setText(operateTypeStr);
    }

    /**
     * Posted to the price view's queue so it runs after the current input event. The total is
     * price × amount × (1 + fee) when buying and × (1 − fee) when selling. With price 100, amount
     * 2 and fee 0.001, a buy gives 200.2 and a sell 199.8. Types 2 and 3 take the typed price; a
     * market order takes the best depth price.
     */
    private void recalcUsdtAmount() {
        mEPPrice.post(() -> {
            // The views may already be unbound when the posted task runs.
            if (mEPPrice == null) {
                return;
            }
            BigDecimal baseOfUsdt;
            BigDecimal amount;
            try {
                if (2 == orderType || 3 == orderType) {
                    baseOfUsdt = NumberParser.parseDecimal(getPriceText());
                } else {
                    baseOfUsdt = new BigDecimal(getMarketPriceText());
                }

                String str = mEPAmount.getValue();
                if (!TextUtils.isEmpty(str)) {
                    amount = NumberParser.parseDecimal(str);
                } else {
                    amount = BigDecimal.ZERO;
                }
            } catch (Exception e) {
                // A price or amount that fails to parse leaves the total unchanged. Without
                // reopening the guard here, every later edit would be ignored.
                e.printStackTrace();
                canRecalculate = true;
                return;
            }

            // The fee goes through String.valueOf so BigDecimal gets the float's short decimal
            // text instead of its full binary expansion.
            BigDecimal imUsdt = isBuy ? baseOfUsdt.multiply(amount).multiply(new BigDecimal(
                    String.valueOf(1 + feeRate)))
                    : baseOfUsdt.multiply(amount).multiply(
                    new BigDecimal(String.valueOf(1 - feeRate)));
            mUSDTAmount.setText(amountFormat2.format(imUsdt));
            adjustValuationTextSize();
            canRecalculate = true;
        });
    }

    /**
     * Valuation texts longer than 22 characters drop from 12sp to 10sp, together with their label.
     */
    private void adjustValuationTextSize() {
        String valuation = mTvValuation.getText().toString();
        boolean isLong = !TextUtils.isEmpty(valuation) && valuation.length() > 22;
        if (isLong) {
            mTvValuation.setTextSize(10);
            mTvValuationTip.setTextSize(10);
        } else {
            mTvValuation.setTextSize(12);
            mTvValuationTip.setTextSize(12);
        }
    }

    /**
     * The reverse of recalcUsdtAmount: amount = total ÷ price ÷ (1 ± fee), each division cut to 4
     * decimals rounding down. For a buy with total 200.2, price 100 and fee 0.001: 2.0020 ÷ 1.001
     * = 2.0000.
     */
    private void recalcAmount() {
        mEPPrice.post(() -> {
            if (mUSDTAmount == null) {
                return;
            }
            BigDecimal baseOfUsdt;
            BigDecimal usdtAmount;
            try {
                if (2 == orderType || 3 == orderType) {
                    baseOfUsdt = NumberParser.parseDecimal(getPriceText());
                } else {
                    baseOfUsdt = new BigDecimal(getMarketPriceText());
                }
                String str = mUSDTAmount.getValue();
                if (!TextUtils.isEmpty(str)) {
                    usdtAmount = NumberParser.parseDecimal(str);
                } else {
                    usdtAmount = BigDecimal.ZERO;
                }
            } catch (Exception e) {
                e.printStackTrace();
                canRecalculate = true;
                return;
            }

            // A zero price would make the division throw, so the amount is left as it is and only
            // the guard is reopened.
            if (BigDecimal.ZERO.compareTo(baseOfUsdt) == 0) {
                canRecalculate = true;
                return;
            }
            BigDecimal imCoin = isBuy
                    ? usdtAmount.divide(baseOfUsdt, 4, BigDecimal.ROUND_DOWN).divide(
                    new BigDecimal(String.valueOf(1 + feeRate)),
                    4, BigDecimal.ROUND_DOWN)
                    : usdtAmount.divide(baseOfUsdt, 4, BigDecimal.ROUND_DOWN).divide(
                    new BigDecimal(String.valueOf(1 - feeRate)),
                    4, BigDecimal.ROUND_DOWN);
            mEPAmount.setText(amountFormat.format(imCoin));
            adjustValuationTextSize();
            canRecalculate = true;
        });
    }

    /**
     * Each hint is a label in the hint colour at 14sp followed by its currency code at 10sp; the
     * span ends come from the label's length. Type 3 also swaps the price label and hides the
     * percent buttons.
     */
    private void updateHints() {
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorHint));
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DisplayUtils.spToPx(14.0F));
        AbsoluteSizeSpan sizeSpanHint = new AbsoluteSizeSpan(DisplayUtils.spToPx(10.0F));
        String param1 = getResources().getString(R.string.trade_price);
        String param2 = getResources().getString(R.string.trade_amount);
        String param3 = getResources().getString(R.string.trade_trigger_price);
        String param4 = getResources().getString(R.string.trade_usdt_amount);

        if (orderType == 3) {
            param1 = getResources().getString(R.string.trade_order_price);
            mPercentView.setVisibility(View.GONE);
        } else {
            mPercentView.setVisibility(View.VISIBLE);
        }

        SpannableString oPrice = new SpannableString(param1 + " " + quoteCurrency);
        oPrice.setSpan(colorSpan, 0, param1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        oPrice.setSpan(sizeSpan, 0, param1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        oPrice.setSpan(sizeSpanHint, param1.length(), oPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString oAmount = new SpannableString(param2 + " " + baseCurrency);
        oAmount.setSpan(colorSpan, 0, param2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        oAmount.setSpan(sizeSpan, 0, param2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        oAmount.setSpan(sizeSpanHint, param2.length(), oAmount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString oCOPrice = new SpannableString(param3 + " " + quoteCurrency);
        oCOPrice.setSpan(colorSpan, 0, param3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        oCOPrice.setSpan(sizeSpan, 0, param3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        oCOPrice.setSpan(sizeSpanHint, param3.length(), oCOPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString oUsdtAmount = new SpannableString(param4 + " " + quoteCurrency);
        oUsdtAmount.setSpan(colorSpan, 0, param4.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        oUsdtAmount.setSpan(sizeSpan, 0, param4.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        oUsdtAmount.setSpan(sizeSpanHint, param4.length(), oUsdtAmount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mEPPrice.setHint(oPrice);
        mEPAmount.setHint(oAmount);
        mTOFPrice.setHint(oCOPrice);
        mUSDTAmount.setHint(oUsdtAmount);
    }

    /**
     * The checks run in order: login, KYC state, then input validation. A limit buy priced at or
     * above 1.1 × lastPrice shows a warning: with lastPrice 100, a price of 110 warns and 109.99
     * places directly. Market buys always place directly. The dialogs receive this fragment, whose
     * onVisibleChanged places a buy on true and a sell on false.
     */
    @OnClick(R.id.btn_buy)
    public void onBuyClick() {
        if (!MemberSession.getInstance().requireLogin()) {
            return;
        }
        if (needsKyc()) {
            goToKyc();
            return;
        }
        if (!validateInput(true)) {
            return;
        }
        boolean showTip;
        BigDecimal inputPrice = NumberParser.parseDecimal(getPriceText());
        BigDecimal price01 = NumberParser.parseDecimal("1.1");
        BigDecimal compareBidPrice = new BigDecimal(lastPrice);

        showTip = inputPrice.compareTo(compareBidPrice.multiply(price01)) >= 0;

        if (2 == orderType && showTip) {
            showOrderWarning(true, inputPrice.floatValue(), lastPrice);
        } else if (3 == orderType) {
            // For a stop buy, a price at or above 1.1 × trigger opens the warning dialog.
            // Otherwise a confirmation opens, flagged by whether the last price is at or above the
            // trigger.
            BigDecimal tri = new BigDecimal(getTriggerPriceText());
            boolean showTipA = compareBidPrice.compareTo(tri) >= 0;
            boolean showTipB = inputPrice.compareTo(tri.multiply(NumberParser.parseDecimal("1.1"))) >= 0;

            if (showTipB) {
                showStopOrderWarning(true, inputPrice.floatValue(), getTriggerPriceText(), showTipB, false);
            } else {
                showStopOrderToast(true, inputPrice.floatValue(), getTriggerPriceText(), showTipA);
            }
        } else {
            placeBuyOrder();
        }
    }

    /**
     * Mirrors onBuyClick: a limit sell priced at or below 0.9 × lastPrice warns; with lastPrice
     * 100, a price of 90 warns and 90.01 places directly.
     */
    @OnClick(R.id.btn_sell)
    public void onSellClick() {
        if (!MemberSession.getInstance().requireLogin()) {
            return;
        }
        if (needsKyc()) {
            goToKyc();
            return;
        }
        if (!validateInput(false)) {
            return;
        }
        boolean showTip;
        BigDecimal inputPrice = NumberParser.parseDecimal(getPriceText());
        BigDecimal price09 = NumberParser.parseDecimal("0.9");
        BigDecimal compareAskPrice = new BigDecimal(String.valueOf(lastPrice));

        showTip = inputPrice.compareTo(compareAskPrice.multiply(price09)) <= 0;

        if (2 == orderType && showTip) {
            showOrderWarning(false, inputPrice.floatValue(), lastPrice);
        } else if (3 == orderType) {
            // For a stop sell, a price outside the band from 0.9 × trigger to 1.1 × trigger, ends
            // excluded, opens the warning dialog with the side that was crossed. Inside the band,
            // the confirmation opens.
            BigDecimal tri = new BigDecimal(getTriggerPriceText());
            boolean showTipA = compareAskPrice.compareTo(tri) >= 0;
            boolean showTipB = inputPrice.compareTo(tri.multiply(NumberParser.parseDecimal("1.1"))) >= 0;
            boolean showTipC = inputPrice.compareTo(tri.multiply(NumberParser.parseDecimal("0.9"))) <= 0;

            if (!showTipB && !showTipC) {
                showStopOrderToast(false, inputPrice.floatValue(), getTriggerPriceText(), showTipA);
            } else {
                showStopOrderWarning(false, inputPrice.floatValue(), getTriggerPriceText(), showTipB, showTipC);
            }
        } else {
            placeSellOrder();
        }
    }

    @OnClick(R.id.tv_sell)
    public void onChangeToSellClick() {
        resetToSell();
    }

    @OnClick(R.id.tv_buy)
    public void onChangeToBuyClick() {
        resetToBuy();
    }

    /**
     * A price picked elsewhere (pair.x) is copied into the price field with a bounce animation.
     * The total is then recalculated, which also reopens the guard. For type 3, setPriceValue
     * ignores the price, but the total is still refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FloatPair pair) {
        if (!canRecalculate) {
            return;
        }
        canRecalculate = false;
        setPriceValue(pair.x);
        if (mEPPrice != null) {
            TextBounceAnimator.animate(mEPPrice.getEditInput());
        }
        recalcUsdtAmount();
    }

    /**
     * Stop orders keep their own price; tapped or depth prices never replace it. Negative input
     * clamps to 0, is rounded for the side, and a result of 0 empties the field instead of showing
     * zero.
     */
    private void setPriceValue(final float value) {
        if (mEPPrice == null || orderType == 3) {
            return;
        }
        final float limitPrice =
                OrderItemUtils.roundPrice((value < 0 ? 0 : value), isBuy);
        String priceString = priceFormat.format(limitPrice);
        if (0 == limitPrice) {
            priceString = "";
        }
        mEPPrice.setText(priceString);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Badge basicEvents) {
        super.onEvent(basicEvents);
        // A count of 1 switches to buy and 2 to sell; other counts only get the base handling.
        int event = basicEvents.getCount();
        if (1 == event) {
            resetToBuy();
        } else if (2 == event) {
            resetToSell();
        }
    }

    @Override
    public void onIndexSelected(int index) {
        orderType = index;
        refreshOperateType();
    }

    @Override
    public void onPercentSelected(int index) {
        // Percentages need both balances, so taps are ignored until the asset listener has
        // delivered them.
        if (quoteAsset == null || baseAsset == null) {
            return;
        }
        applyPercent(index);
    }

    @Override
    public void onEnabledChanged(boolean isChecked) {
    }

    /**
     * Re-picks the market's assets, clears every input, re-arms the depth auto-fill and applies
     * the new market's precision before the hints are rebuilt.
     */
    @Override
    protected void loadMarket(String tradeCoin) {
        super.loadMarket(tradeCoin);
        // The fee is read even when the views are not yet bound, so the first recalculation
        // already uses the new market's rate.
        feeRate = NumberParser.parseFloat(MarketDataManager.getInstance().getFee(tradeCoin));
        AssetManager.getInstance().requestAssets(assetListener);
        // Nothing below may run before the views are bound.
        if (mEPPrice == null) {
            return;
        }
        mEPPrice.setText("");
        mEPAmount.setText("");
        mUSDTAmount.setText("");
        mTOFPrice.setText("");
        // Lets the next depth snapshot of the new market fill the price again.
        priceFilled = false;
        refreshBalance();
        mBtnBuy.setText(getResources().getString(R.string.trade_buy) + " " + baseCurrency);
        mBtnSell.setText(getResources().getString(R.string.trade_sell) + " " + baseCurrency);

        updateHints();

        // The precision must follow the new market's formats; otherwise the inputs would accept or
        // show the previous market's decimals.
        mEPPrice.setPrecision(priceFormat);
        mTOFPrice.setPrecision(priceFormat);
        mEPAmount.setPrecision(amountFormat);
        mUSDTAmount.setPrecision(amountFormat2);

        // The first asset whose code ends the market id sets the minimum. For example, market
        // "ethusdt" takes the minimum of an asset coded "usdt". With no asset cache, or no match,
        // the previous minimum stays.
        List<Asset> assets = AssetCache.getInstance().getAssets();
        if (!CommonUtils.isEmpty(assets)) {
            for (Asset asset : assets) {
                if (tradeCoin.endsWith(asset.getCode())) {
                    minOrderAmount = asset.getMinimum_order_amount();
                    break;
                }
            }
        }
        // lastPrice keeps its old value when the market has no ticker.
        ArrayMap<String, Tickers> tickersArrayMap = new ArrayMap<>(MarketDataManager.getInstance().getTickers());
        Tickers tickers = tickersArrayMap.get(tradeCoin);
        if (tickers != null) {
            lastPrice = tickers.getLast();
        }
        Log.e("price", "" + lastPrice);
    }

    @Override
    void unsubscribeMarket(String oldMarket) {
        SourceRegistry.getInstance().getDepthSource(oldMarket).removeListener(
                depthListener);
        SourceRegistry.getInstance().getLastPriceSource(oldMarket).removeListener(
                tickerListener);
    }

    /**
     * Called back by the warning and confirmation dialogs.
     */
    @Override
    public void onVisibleChanged(boolean visible) {
        if (visible) {
            placeBuyOrder();
        } else {
            placeSellOrder();
        }
    }

    /**
     * The flags tell the dialog which side of the ±10% band the price crossed. The order details
     * are passed only after show.
     */
    private void showStopOrderWarning(boolean buy, float inputPrice,
                                    String triggerPrice, boolean greaterThan, boolean lessThan) {

        StopOrderWarningFragment fragment = StopOrderWarningFragment.newInstance(this, buy,
                greaterThan, lessThan);
        fragment.show(getChildFragmentManager(), "warning");

        String amountText = getAmountText();
        fragment.updateOrderInfo(marketId, inputPrice, triggerPrice,
                amountText, priceFormat);
    }

    private void showStopOrderToast(boolean buy, float inputPrice,
                                String triggerPrice, boolean greaterThan) {
        // Seven arguments for the confirmation text. Language tags containing "en" put amount
        // before price; others put price before amount. Slot 0 is always empty.
        String[] args = new String[7];
        if (LocaleHelper.getLanguageTag().contains("en")) {
            args[0] = "";
            args[1] = triggerPrice;
            args[2] = quoteCurrency;
            args[3] = mEPAmount.getValue();
            args[4] = baseCurrency;
            args[5] = getPriceText();
            args[6] = quoteCurrency;
        } else {
            args[0] = "";
            args[1] = triggerPrice;
            args[2] = quoteCurrency;
            args[3] = getPriceText();
            args[4] = quoteCurrency;
            args[5] = mEPAmount.getValue();
            args[6] = baseCurrency;
        }
        StopOrderToastFragment fragment = StopOrderToastFragment.newInstance(this, buy,
                greaterThan, args);
        fragment.show(getChildFragmentManager(), "warning");

        String amountText = getAmountText();
        fragment.updateOrderInfo(marketId, inputPrice, triggerPrice,
                amountText, priceFormat);
    }

    /**
     * The last price is passed as the comparison text shown in the dialog.
     */
    private void showOrderWarning(boolean buy, float inputPrice,
                                  String inputText) {

        OrderWarningFragment fragment = OrderWarningFragment.newInstance(this, buy);
        fragment.show(getChildFragmentManager(), "warning");

        String amountText = getAmountText();
        fragment.showOrderInfo(marketId, inputPrice, inputText, amountText,
                priceFormat);
    }

    private String getAmountText() {
        return mEPAmount.getValue();
    }

    private String getPriceText() {
        return mEPPrice.getValue();
    }

    /**
     * Best depth price for the current side, as text; it relies on priceProvider having been set
     * by subscribeMarket.
     */
    private String getMarketPriceText() {
        return String.valueOf(priceProvider.getBestPrice(isBuy));
    }

    private String getTriggerPriceText() {
        return mTOFPrice.getValue();
    }

    /**
     * Switching sides clears all four inputs, shows only the matching submit button, then tries to
     * refill the price and shows the balance for that side. resetToSell is its mirror.
     */
    private void resetToBuy() {
        isBuy = true;
        mEPAmount.setText("");
        mTOFPrice.setText("");
        mEPPrice.setText("");
        mUSDTAmount.setText("");
        mBtnBuy.setVisibility(View.VISIBLE);
        mBtnSell.setVisibility(View.GONE);
        refreshSideState();
        refreshBalance();
    }

    private void resetToSell() {
        isBuy = false;
        mEPAmount.setText("");
        mTOFPrice.setText("");
        mEPPrice.setText("");
        mUSDTAmount.setText("");
        mBtnBuy.setVisibility(View.GONE);
        mBtnSell.setVisibility(View.VISIBLE);
        refreshSideState();
        refreshBalance();
    }

    /**
     * A nonzero best depth price fills the price at once and leaves priceFilled as it is.
     * Otherwise the price is cleared and priceFilled reset, so the depth listener fills it from
     * the next snapshot.
     */
    private void refreshSideState() {
        if (isBuy) {
            mTvBuy.setSelected(true);
            mTvSell.setSelected(false);
        } else {
            mTvBuy.setSelected(false);
            mTvSell.setSelected(true);
        }

        if (priceProvider != null) {
            float price = NumberParser.parseFloat(getMarketPriceText());
            if (0 != price) {
                setPriceValue(price);
                return;
            }
        }
        mEPPrice.setText("");
        priceFilled = false;
    }

    /**
     * Type 3 needs price, trigger and amount all typed; every type then goes through the total,
     * balance and price-range checks.
     */
    private boolean validateInput(boolean buy) {
        boolean valid = true;
        if (3 == orderType) {
            String priceStr = mEPPrice.getEditInput().getText().toString();
            String triggerPriceStr = mTOFPrice.getEditInput().getText().toString();
            String amountStr = mEPAmount.getEditInput().getText().toString();
            if (TextUtils.isEmpty(priceStr) || TextUtils.isEmpty(triggerPriceStr)
                    || TextUtils.isEmpty(amountStr)) {
                valid = false;
            }
        }
        return valid ? checkBalanceAndLimits(buy) : valid;
    }

    /**
     * Reads the raw total text, dropping a trailing quote-currency code and commas. The checks run
     * in order. (1) The total must reach minOrderAmount: with a minimum of 10, a total of 9.5 is
     * rejected with a toast. (2) baseAsset must be known. (3) A typed (non-percent) buy outside
     * type 3 may not exceed the balance. (4) Limit and stop prices must lie within a factor of 4
     * of lastPrice.
     */
    private boolean checkBalanceAndLimits(boolean buy) {
        String amountStr = mUSDTAmount.getEditInput().getText().toString();
        float useUsdtAmount;
        if (amountStr.endsWith(quoteCurrency)) {
            amountStr = amountStr.substring(0, amountStr.length() - quoteCurrency.length());
        }
        if (TextUtils.isEmpty(amountStr)) {
            return false;
        }

        useUsdtAmount = NumberParser.parseFloat(amountStr.replace(",", ""));

        if (useUsdtAmount < minOrderAmount) {
            // A toast failure is swallowed, so the order is still refused.
            try {
                ToastUtils.showToast(getResources().getString(R.string.min_trading_amount)
                        + " " + minOrderAmount + (baseAsset != null ? baseAsset.
                        getCurrency().toUpperCase() : ""));
            } catch (Exception ignored) {
            }
            return false;
        }
        if (baseAsset == null) {
            return false;
        }
        if (percentIndex == 0 && buy && 3 != orderType
                && new BigDecimal(useUsdtAmount).compareTo(NumberParser.parseDecimal(baseAsset.getBalance())) > 0) {
            ToastUtils.showToast(R.string.funds_full);

            return false;
        }
        if (2 == orderType || 3 == orderType) {
            BigDecimal inputPrice = NumberParser.parseDecimal(getPriceText());
            BigDecimal price04 = NumberParser.parseDecimal("4");
            BigDecimal lastPrice = new BigDecimal(String.valueOf(this.lastPrice));
            // Without a last price there is nothing to compare against, so the order passes.
            if (lastPrice.floatValue() == 0) {
                return true;
            }
            // With lastPrice 100, a buy at 24.99 is rejected (24.99 × 4 < 100) while 25 passes,
            // and a sell above 400 is rejected.
            if (isBuy) {
                if (inputPrice.multiply(price04).compareTo(lastPrice) < 0) {
                    ToastUtils.showToast(R.string.trade_price_4lower);
                    return false;
                }
            } else {
                if (inputPrice.compareTo(lastPrice.multiply(price04)) > 0) {
                    ToastUtils.showToast(R.string.trade_price_4higher);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Buying: balance × percent ÷ price, cut to the amount format's decimals rounding down, then ÷
     * 100. 100% first removes the fee. With balance 1000, price 50 and 50%: 1000 × 50 ÷ 50 ÷ 100 =
     * 10 coins. With fee 0.001 at 100%: 999 × 100 ÷ 50 ÷ 100 = 19.98. Selling: the coin balance ×
     * percent ÷ 100. Buys take the typed price for type 2 and the best depth price otherwise, and
     * a zero price aborts.
     */
    private void applyPercent(final int percent) {
        BigDecimal result;
        if (isBuy) {
            String price;
            if (2 == orderType) {
                price = getPriceText();
            } else {
                price = getMarketPriceText();
            }
            if (0 == NumberParser.parseFloat(price) || baseAsset == null) {
                return;
            }
            BigDecimal bigPrice = new BigDecimal(price);
            BigDecimal precent1;
            if (100 == percent) {
                precent1 = NumberParser.parseDecimal(baseAsset.getBalance()).multiply(
                        new BigDecimal(String.valueOf(1 - feeRate)));
            } else {
                precent1 = NumberParser.parseDecimal(baseAsset.getBalance());
            }
            result = precent1
                    .multiply(new BigDecimal(percent))
                    .divide(bigPrice, amountFormat.getMaximumFractionDigits(), BigDecimal.ROUND_DOWN);
        } else {
            if (quoteAsset == null) {
                return;
            }
            result = NumberParser.parseDecimal(quoteAsset.getBalance()).multiply(new BigDecimal(percent));
        }
        try {
            result = result.divide(new BigDecimal(100));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String amountText = amountFormat.format(result);
        mEPAmount.setText(amountText);
        // Recorded after the amount is written; onAmountChanged compares the field against
        // lastPercentAmount to decide whether the choice still holds.
        percentIndex = percent;
        lastPercentAmount = amountText;
    }

    /**
     * Type 1 sends "market" with the best price, and every other type sends "limit" with the typed
     * price. A percent choice becomes "0.25"…"1"; a typed amount leaves it empty and uses the
     * volume or price-only calls. Stop orders become condition orders on the bid side, answered
     * through orderCallback. All other orders are answered through orderResultCallback.
     */
    private void placeBuyOrder() {
        String price;
        String priceType;
        if (1 == orderType) {
            price = getMarketPriceText();
            priceType = "market";
        } else {
            price = getPriceText();
            priceType = "limit";
        }
        String amount = mEPAmount.getValue();
        String stop_price = getTriggerPriceText();

        String percent;

        switch (percentIndex) {
            case 25:
                percent = "0.25";
                break;

            case 50:
                percent = "0.5";
                break;

            case 75:
                percent = "0.75";
                break;

            case 100:
                percent = "1";
                break;
            default:
                percent = "";
                break;
        }
        showDialog(R.string.loading);
        if (1 == orderType) {
            if (percentIndex == 0) {
                MobileApi.instance.createBidOrderByVolume(marketId, priceType, amount)
                        .enqueue(orderResultCallback);
            } else {
                MobileApi.instance.createBidOrderByPercent(marketId, priceType, amount, percent)
                        .enqueue(orderResultCallback);
            }
            AppAnalytics.logTrigger(3002);
        } else if (3 == orderType) {
            // The operator follows the trigger's side of the last price: with lastPrice 100, a
            // trigger of 105 gives "above", while 100 or less gives "below".
            BigDecimal b1 = NumberParser.parseDecimal(stop_price);
            BigDecimal b2 = new BigDecimal(lastPrice);
            String operator = b1.compareTo(b2) > 0 ? "above" : "below";
            MobileApi.instance.createConditionOrder(operator, stop_price, price, amount,
                    "1", "bid", marketId, "limit")
                    .enqueue(orderCallback);
        } else {
            if (percentIndex == 0) {
                MobileApi.instance.createBidOrderAtPrice(marketId, priceType, price, amount)
                        .enqueue(orderResultCallback);
            } else {
                MobileApi.instance.createBidOrderAtPriceWithPercent(marketId, priceType, price, amount, percent)
                        .enqueue(orderResultCallback);
            }
            AppAnalytics.logTrigger(3001);
        }
    }

    /**
     * Mirrors placeBuyOrder on the ask side, except that the percent is passed as a float, 0 when
     * the amount was typed.
     */
    private void placeSellOrder() {
        String price;
        String priceType;
        if (1 == orderType) {
            price = getMarketPriceText();
            priceType = "market";
        } else {
            price = getPriceText();
            priceType = "limit";
        }
        String amount = mEPAmount.getValue();
        String stop_price = getTriggerPriceText();

        float percent;

        switch (percentIndex) {
            case 25:
                percent = 0.25F;
                break;

            case 50:
                percent = 0.5F;
                break;

            case 75:
                percent = 0.75F;
                break;

            case 100:
                percent = 1F;
                break;
            default:
                percent = 0;
                break;
        }
        showDialog(R.string.loading);
        if (1 == orderType) {
            if (percentIndex == 0) {
                MobileApi.instance.createAskOrderByVolume(marketId, priceType, amount)
                        .enqueue(orderResultCallback);
            } else {
                MobileApi.instance.createAskOrderByPercent(marketId, priceType, amount, percent)
                        .enqueue(orderResultCallback);
            }
            AppAnalytics.logTrigger(3004);
        } else if (3 == orderType) {
            BigDecimal b1 = NumberParser.parseDecimal(stop_price);
            BigDecimal b2 = new BigDecimal(lastPrice);
            String operator = b1.compareTo(b2) > 0 ? "above" : "below";
            MobileApi.instance.createConditionOrder(operator, stop_price, price, amount,
                    "1", "ask", marketId, "limit") // side is ask
                    .enqueue(orderCallback);
        } else {
            if (percentIndex == 0) {
                MobileApi.instance.createAskOrderAtPrice(marketId, priceType, price, amount)
                        .enqueue(orderResultCallback);
            } else {
                MobileApi.instance.createAskOrderAtPriceWithPercent(marketId, priceType, price, amount, percent)
                        .enqueue(orderResultCallback);
            }
            AppAnalytics.logTrigger(3003);
        }
    }

    /**
     * Member type "personal" opens the individual KYC intro, "unselected" the type selection, and
     * any other type the corporate flow.
     */
    private void goToKyc() {
        if (MemberSession.getInstance().getMember().getMember_type().equals("personal")) {
            KYCIxsafenIntroActivity.Companion.start(this, false);
        } else if (MemberSession.getInstance().getMember().getMember_type().equals("unselected")) {
            KYCActivity.start(this);
        } else {
            KYCCorporateActivity.start(this);
        }
    }

    /**
     * Trading is blocked while the document state is unverified, rejected or survey, or the survey
     * state is initial or submitting. Without a member, it returns false; the login check runs
     * first in both click handlers.
     */
    private boolean needsKyc() {
        if (MemberSession.getInstance().getMember() != null) {
            if (MemberSession.getInstance().getMember().getId_document_state().equals("unverified")
                    || MemberSession.getInstance().getMember().getId_document_state().equals("rejected")
                    || MemberSession.getInstance().getMember().getId_document_state().equals("survey")
                    || MemberSession.getInstance().getMember().getSurvey_state().equals("initial")
                    || MemberSession.getInstance().getMember().getSurvey_state().equals("submitting")){
                return true;
            }
        }
        return false;
    }

    /**
     * Holds this fragment and updates baseAsset/quoteAsset. It is registered in initViews and
     * asked again on every loadMarket.
     */
    final AssetListener assetListener = new AssetUpdateCallback(this);

    /**
     * Condition orders answer with a String and all other orders with an Order, hence two
     * callbacks.
     */
    private final ResponseCallback<String> orderCallback = new OrderCallback(this);
    private final ResponseCallback<Order> orderResultCallback = new OrderSubmitCallback(this);

    /**
     * Fills the price once from the top of the book: the first ask when buying, the first bid when
     * selling. When that side is empty, priceFilled stays false so a later snapshot can fill it.
     * The gap flag is not used.
     */
    final DataListener<DepthData> depthListener = (data, gapDetected) -> {
        if (priceFilled || data == null) {
            return;
        }
        List<OrderItem> asks = data.getAsks();
        List<OrderItem> bids = data.getBids();
        if (isBuy) {
            if (CommonUtils.isEmpty(asks)) {
                return;
            }
            if (asks.size() >= 1) {
                setPriceValue(asks.get(0).price);
                priceFilled = true;
            }
        } else {
            if (CommonUtils.isEmpty(bids)) {
                return;
            }
            if (bids.size() >= 1) {
                setPriceValue(bids.get(0).price);
                priceFilled = true;
            }
        }
    };

    /**
     * Holds this fragment and is registered on the last-price source of the subscribed market.
     */
    final DataListener tickerListener = new OperateValueListener(this);
}
