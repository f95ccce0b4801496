/*
 * Drives a trading order form for one market: the user picks buy or sell and a limit or market
 * order, enters a price and amount, and sees a fee-adjusted valuation before the order is sent
 * through UserApi. EventBus market-change events reload per-market decimal scales, price step, fee
 * rate and minimum order size from MarketDataManager, and price events fill the price and amount
 * fields. Balances come from AssetManager through one listener that matches assets to the market
 * id. Depth updates from a DepthDataSource prefill the price once until reset. Text watchers on
 * both inputs trim input to scale and recompute the valuation, and the percent chosen by the
 * quick-fill buttons is dropped once the user edits the amount.
 */
package com.velravo.exchange.module.trade.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.exchange.R;
import com.velravo.exchange.lib.base.BaseFragment;
import com.velravo.exchange.lib.prefs.SettingsStore;
import com.velravo.exchange.lib.http.ReqError;
import com.velravo.exchange.lib.http.callback.HttpCallback;
import com.velravo.exchange.lib.util.CollectionUtils;
import com.velravo.exchange.lib.util.DecimalFormats;
import com.velravo.exchange.lib.util.KeyboardUtils;
import com.velravo.exchange.lib.util.NumberParser;
import com.velravo.exchange.lib.util.ToastUtils;
import com.velravo.exchange.module.UserApi;
import com.velravo.exchange.module.manager.MarketDataManager;
import com.velravo.exchange.module.manager.UserManager;
import com.velravo.exchange.module.assets.AssetValueCalculator;
import com.velravo.exchange.module.assets.manager.AssetListener;
import com.velravo.exchange.module.assets.manager.AssetManager;
import com.velravo.exchange.module.bean.Asset;
import com.velravo.exchange.module.bean.CurrencyConfig;
import com.velravo.exchange.module.bean.Order;
import com.velravo.exchange.module.bean.Tickers;
import com.velravo.exchange.module.global.event.MarketChangeEvent;
import com.velravo.exchange.module.trade.PriceEvent;
import com.velravo.exchange.module.trade.TradeConfig;
import com.velravo.exchange.module.trade.depth.DepthDataSource;
import com.velravo.exchange.module.trade.listener.OperationTypeListener;
import com.obrerix.ikvstockchart.depthview.OrderItem;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens to depth updates for price prefill and to the type selector for limit/market changes.
 */
public class TradeOperationFragment extends BaseFragment implements DepthDataSource.DepthUpdateListener, OperationTypeListener {

    @BindView(R.id.ol) TextView mTvCoinName;
    @BindView(R.id.sn) TextView mTvSell;
    @BindView(R.id.o1) TextView mTvBaseName;
    @BindView(R.id.o6) TextView mTvBuy;
    @BindView(R.id.rq) TextView mTvBalance;
    @BindView(R.id.rs) TextView mTvOperateType;
    @BindView(R.id.hz) LinearLayout mLlLimitPrice;
    @BindView(R.id.eu) EditText mEtPrice;
    @BindView(R.id.ej) EditText mEtAmount;
    @BindView(R.id.rt) TextView mTvValuation;
    @BindView(R.id.r2) TextView mTvMarketPriceTip;
    @BindView(R.id.s1) TextView mTvPriceCurrency;
    @BindView(R.id.rr) TextView mTvBalanceTip;
    @BindView(R.id.p3) TextView mBtnBuy;
    @BindView(R.id.p4) TextView mBtnSell;
    @BindView(R.id.u6) View vBuyBottom;
    @BindView(R.id.ud) View vSellBottom;

    /**
     * Chooses the side: buying shows and spends the quote asset, selling the base asset, and it
     * picks bids or asks for prefill and adds or subtracts the fee in the valuation.
     */
    private boolean isBuy = true;
    private String marketId;
    /**
     * Supplies best prices for market orders and first depth levels for prefill; set through
     * setDataSource.
     */
    private DepthDataSource dataSource;
    /**
     * Both assets are cleared and rematched on every asset load, so they stay null until a load
     * finds a matching currency.
     */
    private Asset baseAsset;
    private Asset quoteAsset;
    // 2: limit order, 1: market order
    private int orderType = 2;
    /**
     * Step for the plus and minus buttons; loadMarket replaces it with 10 to the minus price
     * scale, e.g. scale 2 gives about 0.01, built from a float so it carries the float's binary
     * value.
     */
    private BigDecimal priceStep = new BigDecimal(1e-8);

    private final DecimalFormat valuationFormat = DecimalFormats.forValuation(8);
    private final DecimalFormat balanceFormat = DecimalFormats.forBalance(8);
    /**
     * Both formats are replaced per market in loadMarket, and their maximum fraction digits drive
     * limitDecimals and fillAmountByPercent.
     */
    private DecimalFormat priceFormat = DecimalFormats.ofScale(8);
    private DecimalFormat amountFormat = DecimalFormats.ofScale(4);

    /**
     * Set once a depth update has written a price, so later updates don't overwrite the user's
     * price; loadMarket and resetPrice clear it.
     */
    private volatile boolean priceAutoFilled = false;
    /**
     * Zero means a manually typed amount; 50 or 100 come from the quick-fill buttons and select
     * the portion order calls.
     */
    private int percent;
    private String quoteUnit;
    /**
     * Defaults used until loadMarket finds a currency config whose code ends the market id.
     */
    private float feeRate = 0.001f;
    private float minOrderAmount = 0.001f;
    private TradeTypeSelectFragment typeSelectFragment;
    /**
     * The amount text written by the last percent fill; the amount watcher compares against it to
     * notice a user edit.
     */
    private String lastPercentText;

    /**
     * Shared by every order submission, so success and failure handling is the same for buy, sell,
     * limit and market.
     */
    private HttpCallback<Order> orderCallback = new HttpCallback<Order>() {
        @Override public void onSuccess(Order order) {
            // Skips all UI work, including hiding the loading view, when the bound view field is
            // null.
            if (mEtPrice == null) return;
            KeyboardUtils.hideSoftInput(n());
            ToastUtils.showSuccess(R.string.ly);
            // Clearing both fields fires the watchers, which zero the valuation and reset percent
            // because the empty text no longer matches lastPercentText.
            mEtPrice.setText("");
            mEtAmount.setText("");
            hideLoading();
        }

        @Override public void onError(ReqError error) {
            String message = error.getMessage();
            // Falls back to a generic error string when the server error has no message.
            if (TextUtils.isEmpty(message)) {
                ToastUtils.showError(R.string.dd);
            } else {
                ToastUtils.showError(message);
            }
            hideLoading();
        }
    };

    public static TradeOperationFragment newInstance(String marketId) {
        TradeOperationFragment fragment = new TradeOperationFragment();
        Bundle args = new Bundle();
        // Stored under the same key readArguments reads back.
        args.putString("marketId", marketId);
        fragment.g(args);
        return fragment;
    }

    @Override protected int getLayoutId() {
        return R.layout.cr;
    }

    /**
     * A missing bundle or an empty id both fall back to the default market; registering on
     * EventBus here pairs with unregistering in C().
     */
    @Override protected void readArguments(@Nullable Bundle arguments) {
        if (arguments == null) {
            marketId = TradeConfig.getDefaultMarketId();
        } else {
            marketId = arguments.getString("marketId");
            if (TextUtils.isEmpty(marketId)) {
                marketId = TradeConfig.getDefaultMarketId();
            }
        }
        registerEventBus();
    }

    @Override public void e(@NonNull Bundle bundle) {

    }

    /**
     * loadMarket runs before the watchers are bound so the scales used by limitDecimals are
     * already per-market; assets are fetched with the same listener that is then kept for later
     * updates.
     */
    @Override protected void initData() {
        loadMarket(marketId);
        quoteUnit = o().getString(R.string.kw);
        bindTextWatchers();
        switchToBuy();
        updateCoinName();
        AssetManager.getInstance().fetchAssets(assetListener);
        AssetManager.getInstance().addListener(assetListener);
    }

    /**
     * Matches by prefix for base and suffix for quote, e.g. market id ethbtc with assets eth and
     * btc gives base eth, quote btc; if several assets match, the last one in the list wins.
     */
    AssetListener assetListener = new AssetListener() {
        @Override public void onAssetsLoaded(List<Asset> assetList) {
            baseAsset = quoteAsset = null;
            for (Asset asset : assetList) {
                if (marketId.startsWith(asset.getCurrency())) {
                    baseAsset = asset;
                }
                if (marketId.endsWith(asset.getCurrency())) {
                    quoteAsset = asset;
                }
            }
            if (u()) {
                refreshBalance();
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PriceEvent priceEvent) {
        // An amount of zero leaves the amount field as it is; the explicit valuation call follows
        // whatever the watchers already scheduled.
        setPrice(priceEvent.price);
        if (priceEvent.amount != 0) {
            mEtAmount.setText(String.valueOf(priceEvent.amount));
        }
        updateValuation();
    }

    @OnClick(2131296940) public void onOperateTypeClick() {
        // One selector instance is reused; the early return keeps it from being shown twice, and
        // registering this fragment routes the chosen type to setOrderType.
        if (typeSelectFragment == null) {
            typeSelectFragment = TradeTypeSelectFragment.newInstance();
        }
        if (typeSelectFragment.t()) {
            return;
        }
        typeSelectFragment.a(q(), "filter");
        typeSelectFragment.setOperationTypeListener(this);
    }

    @OnClick(2131296972) public void onChangeToSellClick() {
        isBuy = false;
        // Clearing the amount also resets any percent fill through the amount watcher; the other
        // three side handlers do the same.
        mEtAmount.setText("");
        switchToSell();
    }

    @OnClick(2131296806) public void onChangeToBuyClick() {
        isBuy = true;
        mEtAmount.setText("");
        switchToBuy();
    }

    @OnClick(2131297028) public void onBuyBottomClick() {
        isBuy = true;
        mEtAmount.setText("");
        switchToBuy();
    }

    @OnClick(2131297036) public void onSellBottomClick() {
        isBuy = false;
        mEtAmount.setText("");
        switchToSell();
    }

    /**
     * Worked buy at 50%, balance 1000, price 2, scale 4: 1000*50/2 = 25000.0000, then /100 = 250.
     * At 100% with fee 0.001 the balance is first cut to 999, giving 499.5. Selling at 50% of 3.5
     * base gives 3.5*50/100 = 1.75.
     */
    private void fillAmountByPercent(int percent) {
        BigDecimal amount;
        // buy
        if (isBuy) {
            String price;
            if (2 == orderType) {
                price = getLimitPriceText();
            } else {
                price = getSidePriceText();
            }
            // A zero or unparsable price, or no quote asset, leaves the amount field untouched.
            if (0 == NumberParser.toFloat(price) || quoteAsset == null) {
                return;
            }
            BigDecimal fPrice = new BigDecimal(price);
            // Only the 100% case reserves the fee, with 1 - fee rounded to four significant
            // digits, e.g. 0.999.
            BigDecimal available = 100 == percent ?
                    NumberParser.toBigDecimal(quoteAsset.getBalance()).multiply(new BigDecimal(1 - feeRate).round(new MathContext(4))) :
                    NumberParser.toBigDecimal(quoteAsset.getBalance());
            // Dividing by the price rounds down at the amount scale, so the amount never buys more
            // than the balance allows.
            amount = available.multiply(new BigDecimal(percent)).divide(fPrice, amountFormat.getMaximumFractionDigits(), BigDecimal.ROUND_DOWN);
            // sell
        } else {
            if (baseAsset == null) return;
            BigDecimal available = NumberParser.toBigDecimal(baseAsset.getBalance());
            amount = available.multiply(new BigDecimal(percent));
        }
        // Division by 100 always terminates, so no scale is needed; amountFormat then truncates
        // the display to the market's amount scale.
        amount = amount.divide(new BigDecimal(100));
        String str = amountFormat.format(amount);
        mEtAmount.setText(str);
        // Puts the cursor after the filled text.
        mEtAmount.setSelection(str.length());
        // Set after setText so the watcher run that setText triggers compares against the previous
        // fill and cannot erase these new values.
        this.percent = percent;
        lastPercentText = str;
    }

    @OnClick(2131296869) public void onPercent50Click() {
        if (baseAsset != null && quoteAsset != null) {
            fillAmountByPercent(50);
        }
    }

    @OnClick(2131296776) public void onPercent100Click() {
        if (baseAsset != null && quoteAsset != null) {
            fillAmountByPercent(100);
        }
    }

    /**
     * Login and checkOrder must both pass before the loading view is shown and one of four order
     * calls is enqueued.
     */
    @OnClick(2131296840) public void onBuyClick() {
        if (!UserManager.getInstance().checkLogin()) return;
        if (!checkOrder(true)) return;
        String type = "limit";
        String price;
        // Market orders take the depth best price; that price is not sent, as the market calls
        // take only the amount.
        if (1 == orderType) {
            type = "market";
            price = getSidePriceText();
        } else {
            price = getLimitPriceText();
        }
        String amount = mEtAmount.getText().toString().trim();
        // Portion is 1 for a 100% fill and 0.5 otherwise, and is only sent when percent is
        // non-zero.
        float portion = percent == 100 ? 1f : 0.5f;
        showLoading(R.string.lx);
        if (1 == orderType) {
            if (percent == 0) {
                UserApi.ApiManager.marketBuy(marketId, type, amount).enqueue(orderCallback);
            } else {
                UserApi.ApiManager.marketBuyByPortion(marketId, type, amount, portion).enqueue(orderCallback);
            }
        } else {
            if (percent == 0) {
                UserApi.ApiManager.limitBuy(marketId, type, price, amount).enqueue(orderCallback);
            } else {
                UserApi.ApiManager.limitBuyByPortion(marketId, type, price, amount, portion).enqueue(orderCallback);
            }
        }
    }

    /**
     * Mirrors onBuyClick with the sell calls; checkOrder(false) skips the quote-balance check.
     */
    @OnClick(2131296841) public void onSellClick() {
        if (!UserManager.getInstance().checkLogin()) return;
        if (!checkOrder(false)) return;
        String type = "limit";
        String price;
        if (1 == orderType) {
            type = "market";
            price = getSidePriceText();
        } else {
            price = getLimitPriceText();
        }
        String amount = mEtAmount.getText().toString().trim();
        float portion = percent == 100 ? 1f : 0.5f;
        showLoading(R.string.lx);
        if (1 == orderType) {
            if (percent == 0) {
                UserApi.ApiManager.marketSell(marketId, type, amount).enqueue(orderCallback);
            } else {
                UserApi.ApiManager.marketSellByPortion(marketId, type, amount, portion).enqueue(orderCallback);
            }
        } else {
            if (percent == 0) {
                UserApi.ApiManager.limitSell(marketId, type, price, amount).enqueue(orderCallback);
            } else {
                UserApi.ApiManager.limitSellByPortion(marketId, type, price, amount, portion).enqueue(orderCallback);
            }
        }
    }

    private void switchToBuy() {
        mBtnBuy.setVisibility(View.VISIBLE);
        mBtnSell.setVisibility(View.GONE);
        mTvBuy.setSelected(true);
        mTvSell.setSelected(false);
        vBuyBottom.setSelected(true);
        vSellBottom.setSelected(false);
        // The price is reset before the balance so the new side's best price is shown with the new
        // side's balance.
        resetPrice();
        refreshBalance();
    }

    private void switchToSell() {
        mBtnBuy.setVisibility(View.GONE);
        mBtnSell.setVisibility(View.VISIBLE);
        mTvBuy.setSelected(false);
        mTvSell.setSelected(true);
        vBuyBottom.setSelected(false);
        vSellBottom.setSelected(true);
        resetPrice();
        refreshBalance();
    }

    /**
     * An empty field becomes 0; subtracting past zero is clamped to 0 by setPrice.
     */
    @OnClick(2131296534) public void onDecreaseClick() {
        String text = mEtPrice.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            setPrice(0);
        } else {
            setPrice(NumberParser.toBigDecimal(text).subtract(priceStep));
        }
    }

    @OnClick(2131296542) public void onIncreaseClick() {
        String text = mEtPrice.getText().toString();
        if (TextUtils.isEmpty(text)) {
            // An empty field starts at one step.
            setPrice(priceStep.floatValue());
        } else {
            setPrice(NumberParser.toBigDecimal(text).add(priceStep));
        }
    }

    /**
     * Hidden for a zero price or a market order, otherwise shows the estimated value, e.g. price
     * 0.05 shows "≈ " and the calculator's formatted value.
     */
    private void updatePriceCurrency() {
        String sPrice = mEtPrice.getText().toString();
        BigDecimal price;
        if (TextUtils.isEmpty(sPrice)) {
            price = BigDecimal.ZERO;
        } else {
            price = NumberParser.toBigDecimal(sPrice);
        }
        if (price.compareTo(BigDecimal.ZERO) == 0 || orderType == 1) {
            mTvPriceCurrency.setVisibility(View.INVISIBLE);
        } else  {
            mTvPriceCurrency.setVisibility(View.VISIBLE);
            String currency = AssetValueCalculator.formatEstimatedValue(marketId, null, price);
            mTvPriceCurrency.setText("≈ " + currency);
        }
    }

    /**
     * Posted to the view's queue so it runs after the current text edit finishes; the null check
     * covers a view that is gone by then.
     */
    private void updateValuation() {
        mEtPrice.post(() -> {
            if (mEtPrice == null) return;
            BigDecimal fPrice, amount;
            try {
                if (2 == orderType) {
                    String s = getLimitPriceText();
                    fPrice = new BigDecimal(s);
                } else {
                    String s = getSidePriceText();
                    fPrice = new BigDecimal(s);
                }
                String sAmount = mEtAmount.getText().toString().trim();
                if (!TextUtils.isEmpty(sAmount)) {
                    amount = NumberParser.toBigDecimal(sAmount);
                } else {
                    amount = BigDecimal.ZERO;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // Buy adds the fee, sell subtracts it: price 2, amount 10, fee 0.001 gives 20.02 when
            // buying and 19.98 when selling.
            BigDecimal valuation = isBuy ?
                    fPrice.multiply(amount).multiply(new BigDecimal(1 + feeRate).round(new MathContext(4))) :
                    fPrice.multiply(amount).multiply(new BigDecimal(1 - feeRate).round(new MathContext(4)));
            mTvValuation.setText(valuationFormat.format(valuation));
            updateTextSize();
        });
    }

    private void bindTextWatchers() {
        mEtAmount.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            // Editing the Editable inside afterTextChanged fires this watcher again, so a trimmed
            // text is reprocessed by the nested call; trimming errors are swallowed so the
            // valuation still updates.
            @Override public void afterTextChanged(Editable s) {
                try {
                    limitDecimals(s, false);
                } catch (Exception ignored) {}
                updateValuation();
                // Any amount that differs from the last percent fill turns the order back into a
                // manual one.
                if (lastPercentText != null && !lastPercentText.equals(s.toString().trim())) {
                    lastPercentText = null;
                    percent = 0;
                }
            }
        });
        mEtPrice.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override public void afterTextChanged(Editable s) {
                try {
                    limitDecimals(s, true);
                } catch (Exception ignored) {}
                // Price edits also refresh the estimated-value line, which amount edits do not
                // affect.
                updatePriceCurrency();
                updateValuation();
            }
        });
    }

    private void limitDecimals(Editable s, boolean isPrice) {
        // The scale is read from the current per-market formats, so it changes after loadMarket.
        int maxDecimalsCount = isPrice ?
                priceFormat.getMaximumFractionDigits() :
                amountFormat.getMaximumFractionDigits();
        // 去除多余点号
        boolean pointExists = false;
        // Removes one dot per call, or any dot when the scale is 0; the delete refires the
        // watcher, which removes any further dot.
        for (int index = 0; index < s.length(); index++) {
            if ('.' == s.charAt(index)) {
                if (maxDecimalsCount == 0) {
                    s.delete(index, index + 1);
                    break;
                }
                if (pointExists) {
                    s.delete(index, index + 1);
                    break;
                } else {
                    pointExists = true;
                }
            }
        }
        // 去除多余小数
        for (int index = 0; index < s.length(); index++) {
            // With scale 4, "1.234567" has its dot at index 1, 1+4+1 = 6 < 8, so everything from
            // index 6 is cut, leaving "1.2345".
            if ('.' == s.charAt(index) && index + maxDecimalsCount + 1 < s.length()) {
                s.delete(index + 1 + maxDecimalsCount, s.length());
                break;
            }
        }
    }

    /**
     * Called back from the type selector; it only switches the visible fields, not the entered
     * values.
     */
    @Override public void setOrderType(int orderType) {
        this.orderType = orderType;
        refreshOrderTypeView();
    }

    private void refreshOrderTypeView() {
        // Both early returns let this run when the views are not available without touching them.
        if (l() == null) return;
        if (mTvPriceCurrency == null) return;
        String type;
        if (2 == orderType) {
            mLlLimitPrice.setVisibility(View.VISIBLE);
            mTvMarketPriceTip.setVisibility(View.GONE);
            type = o().getString(R.string.lz);
            mTvPriceCurrency.setVisibility(View.VISIBLE);
        } else {
            mLlLimitPrice.setVisibility(View.GONE);
            mTvMarketPriceTip.setVisibility(View.VISIBLE);
            type = o().getString(R.string.m0);
            mTvPriceCurrency.setVisibility(View.INVISIBLE);
        }
        mTvOperateType.setText(type);
    }

    @Override public void A() {
        super.A();
        // Redraws the balance from whichever assets the listener last stored.
        refreshBalance();
    }

    @Override public void C() {
        // Undoes readArguments and initData: EventBus and the depth listener go through
        // unregisterEventBus, and the asset listener is removed.
        super.C();
        unregisterEventBus();
        AssetManager.getInstance().removeListener(assetListener);
    }

    /**
     * Worked fallback: with no quote asset while buying and a stored market name "ETH/BTC", the
     * tip shows BTC with the unit and the balance 0; selling would show ETH. An empty stored name
     * leaves both texts unchanged.
     */
    private void refreshBalance() {
        if (isBuy) {
            if (quoteAsset != null) {
                String tip = quoteAsset.getCurrency().toUpperCase() + " " + quoteUnit;
                mTvBalanceTip.setText(tip);
                String balance = DecimalFormats.format(quoteAsset.getBalance(), balanceFormat);
                mTvBalance.setText(balance);
            } else {
                String mId = SettingsStore.getMarketName();
                if (!TextUtils.isEmpty(mId)) {
                    String[] ids = mId.split("/");
                    if (ids.length >= 2) {
                        String tip = ids[1].toUpperCase() + " " + quoteUnit;
                        mTvBalanceTip.setText(tip);
                        mTvBalance.setText("0");
                    } else {
                        mTvBalance.setText("0");
                    }
                }
            }
        } else {
            if (baseAsset != null) {
                String tip = baseAsset.getCurrency().toUpperCase() + " " + quoteUnit;
                mTvBalanceTip.setText(tip);
                String balance = DecimalFormats.format(baseAsset.getBalance(), balanceFormat);
                mTvBalance.setText(balance);
            } else {
                String mId = SettingsStore.getMarketName();
                if (!TextUtils.isEmpty(mId)) {
                    String[] ids = mId.split("/");
                    if (ids.length >= 2) {
                        String tip = ids[0].toUpperCase() + " " + quoteUnit;
                        mTvBalanceTip.setText(tip);
                        mTvBalance.setText("0");
                    } else {
                        mTvBalance.setText("0");
                    }
                }
            }
        }
        updateTextSize();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MarketChangeEvent event) {
        // Cleared before loadMarket, so the "0" price is formatted at the old market's scale.
        setPrice(0);
        mEtAmount.setText("");
        loadMarket(event.getMarketId());
        AssetManager.getInstance().fetchAssets(assetListener);
    }

    /**
     * Reading the field state first keeps priceAutoFilled false so the next depth update prefills
     * the new market's price.
     */
    private void loadMarket(String marketId) {
        this.marketId = marketId;
        priceAutoFilled = false;
        String name = updateCoinName();
        ArrayMap<String, Tickers> tickerMap = MarketDataManager.getInstance().getTickers();
        if (tickerMap != null) {
            Tickers tickers = tickerMap.get(marketId);
            if (tickers != null) {
                // The bid scale sets price digits and step, the ask scale sets amount digits;
                // without a ticker the previous market's formats and step remain.
                priceFormat = DecimalFormats.ofScale(tickers.getBid_fixed());
                amountFormat = DecimalFormats.ofScale(tickers.getAsk_fixed());
                // Rounding down keeps a formatted amount from exceeding the computed one.
                amountFormat.setRoundingMode(RoundingMode.DOWN);
                float step = (float) Math.pow(10, 0 - tickers.getBid_fixed());
                priceStep = new BigDecimal(step);
            }
        }
        List<CurrencyConfig> configs = MarketDataManager.getInstance().getCurrencyConfigs();
        if (!CollectionUtils.isEmpty(configs)) {
            for (CurrencyConfig config : configs) {
                // The first config whose code ends the market id wins; with no match the previous
                // fee and minimum remain.
                if (marketId.endsWith(config.getCode())) {
                    feeRate = config.getFee();
                    minOrderAmount = config.getMinimum_order_amount();
                    break;
                }
            }
        }
        // Button labels are only set when the views are bound; the name is the upper-cased base
        // currency or empty.
        if (mBtnBuy != null) {
            mBtnBuy.setText(o().getString(R.string.kx) + " " + name);
            mBtnSell.setText(o().getString(R.string.lr) + " " + name);
        }
        refreshBalance();
    }

    /**
     * Negative prices are clamped to zero, formatted at the price scale and the cursor moved to
     * the end; setText fires the price watcher, which refreshes the estimate and valuation.
     */
    private void setPrice(float price) {
        float fPrice = price < 0 ? 0 : price;
        String str = priceFormat.format(fPrice);
        mEtPrice.setText(str);
        mEtPrice.setSelection(str.length());
    }

    private void setPrice(BigDecimal price) {
        BigDecimal bPrice = price.signum() < 0 ? BigDecimal.ZERO : price;
        String str = priceFormat.format(bPrice);
        mEtPrice.setText(str);
        mEtPrice.setSelection(str.length());
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        // The depth listener is detached alongside EventBus so no callbacks reach this fragment
        // after C().
        if (dataSource != null) {
            dataSource.setDepthUpdateListener(null);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Validates against the shown valuation text, with commas removed before parsing; an empty
     * text blocks the order.
     */
    private boolean checkOrder(boolean buy) {
        String sValuation = mTvValuation.getText().toString();
        if (TextUtils.isEmpty(sValuation)) return false;
        float valuation = NumberParser.toFloat(sValuation.replace(",", ""));
        // E.g. minimum 0.001 and valuation 0.0005 is rejected with the minimum and quote currency
        // in the toast.
        if (valuation < minOrderAmount) {
            try {
                String currency = quoteAsset != null ? quoteAsset.getCurrency().toUpperCase() : "";
                ToastUtils.showError(o().getString(R.string.lv) + " " + minOrderAmount + currency);
            } catch (Exception ignored) {}
            return false;
        }
        // A missing quote asset blocks both buys and sells.
        if (quoteAsset == null) return false;
        // Only manual buys are checked against the quote balance, since percent fills are already
        // derived from it.
        if (percent == 0 && buy && new BigDecimal(valuation).compareTo(NumberParser.toBigDecimal(quoteAsset.getBalance())) > 0) {
            ToastUtils.showError(R.string.lw);
            return false;
        }
        return true;
    }

    /**
     * Prefers the ticker's name, else the stored market name; "eth/btc" sets ETH and BTC and
     * returns "ETH", while unbound views or a name without a slash return an empty string.
     */
    private String updateCoinName() {
        String name = "";
        if (mTvCoinName != null) {
            String pair = null;
            ArrayMap<String, Tickers> map = MarketDataManager.getInstance().getTickers();
            if (!CollectionUtils.isEmpty(map)) {
                Tickers tickers = map.get(marketId);
                if (tickers != null) {
                    pair = tickers.getName();
                }
            }
            if (TextUtils.isEmpty(pair)) {
                pair = SettingsStore.getMarketName();
            }
            if (!TextUtils.isEmpty(pair)) {
                String[] ids = pair.split("/");
                if (ids.length >= 2) {
                    mTvCoinName.setText(ids[0].toUpperCase());
                    mTvBaseName.setText(ids[1].toUpperCase());
                    name = ids[0].toUpperCase();
                }
            }
        }
        return name;
    }

    /**
     * If either text is over 12 characters both shrink to 10 sp, e.g. "12,345.678901" is 13
     * characters, so both labels stay the same size.
     */
    private void updateTextSize() {
        String balance = mTvBalance.getText().toString();
        boolean balanceLengthOver = !TextUtils.isEmpty(balance) && balance.length() > 12;
        String valuation = mTvValuation.getText().toString();
        boolean valuationLengthOver = !TextUtils.isEmpty(valuation) && valuation.length() > 12;
        if (balanceLengthOver || valuationLengthOver) {
            mTvValuation.setTextSize(10);
            mTvBalance.setTextSize(10);
        } else {
            mTvValuation.setTextSize(13);
            mTvBalance.setTextSize(13);
        }
    }

    /**
     * Registering this fragment as listener lets depth updates prefill the price.
     */
    public void setDataSource(DepthDataSource dataSource) {
        this.dataSource = dataSource;
        if (this.dataSource != null) {
            this.dataSource.setDepthUpdateListener(this);
        }
    }

    /**
     * Buying prefills from the first bid, selling from the first ask; fullUpdate is not used.
     */
    @Override public void onDepthUpdate(List<OrderItem> asks, List<OrderItem> bids, boolean fullUpdate) {
        if (priceAutoFilled) return;
        if (isBuy) {
            if (CollectionUtils.isEmpty(bids)) return;
            if (bids.size() >= 1) {
                setPrice(bids.get(0).price);
                priceAutoFilled = true;
            }
        } else {
            if (CollectionUtils.isEmpty(asks)) return;
            if (asks.size() >= 1) {
                setPrice(asks.get(0).price);
                priceAutoFilled = true;
            }
        }
    }

    /**
     * Returns the raw text when it parses as a float, otherwise "0", e.g. "." or an empty field
     * becomes "0", which makes callers treat the price as zero.
     */
    private String getLimitPriceText() {
        try {
            Float.parseFloat(mEtPrice.getText().toString());
            return mEtPrice.getText().toString();
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * String form of the data source's best price for the current side.
     */
    private String getSidePriceText() {
        return String.valueOf(dataSource.getBestPrice(isBuy));
    }

    /**
     * A non-zero best price fills the field and leaves priceAutoFilled as it was; otherwise the
     * field is cleared and depth prefill is re-enabled.
     */
    private void resetPrice() {
        if (dataSource != null) {
            float price = NumberParser.toFloat(getSidePriceText());
            if (0 != price) {
                setPrice(price);
                return;
            }
        }
        mEtPrice.setText("");
        priceAutoFilled = false;
    }

}
