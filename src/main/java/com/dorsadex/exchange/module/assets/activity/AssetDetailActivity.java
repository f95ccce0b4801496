/*
 * Shows one user asset passed in the starting intent: its total, available and locked balances,
 * its price in BTC, its BTC and fiat valuation, and up to four trading pairs that contain its
 * currency. initViews reads the asset. initData then fills the header, prices the asset from the
 * shared ticker map, fills a two-column list through the activity's own ViewHolderBinder methods,
 * and finally decides which containers stay visible. Deposit and withdraw clicks may first require
 * an address check before opening the next screen.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.core.app.AppContext;
import com.dorsadex.core.image.ImageLoader;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.util.DecimalUtils;
import com.dorsadex.core.util.NumberFormatUtils;
import com.dorsadex.core.util.NumberParser;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.bean.Asset;
import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.module.currency.CoinInfo;
import com.dorsadex.exchange.module.currency.CurrencyValuation;
import com.dorsadex.exchange.module.global.dialog.BaseDialogFragment;
import com.dorsadex.exchange.module.global.dialog.VerifyResidentAddressDialog;
import com.dorsadex.exchange.module.main.activity.MainActivity;
import com.dorsadex.exchange.uiLib.CustomTitleBar;
import com.dorsadex.exchange.uiLib.adapter.ButterKnifeViewHolder;
import com.dorsadex.exchange.uiLib.adapter.RecyclerAdapter;
import com.dorsadex.exchange.uiLib.adapter.ViewHolderBinder;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AssetDetailActivity extends FBaseActivity implements ViewHolderBinder<CoinInfo, AssetDetailActivity.TradePairHolder> {
    @BindView(R.id.title_bar)
    CustomTitleBar mTitleBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_full_name)
    TextView mTvFullName;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_lock)
    TextView mTvLock;
    @BindView(R.id.im_icon)
    ImageView mImageIcon;
    @BindView(R.id.tv_available)
    TextView mTvAvailable;
    @BindView(R.id.tv_valuation_btc)
    TextView mTvValuationBtc;
    @BindView(R.id.tv_valuation_currency)
    TextView mTvValuationCurrency;
    @BindView(R.id.tv_asset_price)
    TextView mTvPrice;
    @BindView(R.id.tv_legal_currency_tip)
    TextView mTvLegalCurrencyTip;
    @BindView(R.id.tv_suffix_available)
    TextView mTvSuffixAvailable;
    @BindView(R.id.tv_suffix_lock)
    TextView mTvSuffixLock;
    @BindView(R.id.v_valuation_container)
    View mVValuationContainer;
    @BindView(R.id.v_trade_container)
    View mVTradeContainer;
    @BindView(R.id.v_withdraw_container)
    View mVWithdrawContainer;

    @BindView(R.id.v_empty_container)
    View mVEmptyContainer;
    @BindView(R.id.v_empty_withdraw)
    View mVEmptyWithdraw;
    @BindView(R.id.v_empty_trade)
    View mVEmptyTrade;

    /**
     * Loaded from the "extra_asset" intent extra in initViews; every other method reads it and
     * assumes it is already set.
     */
    private Asset asset;
    /**
     * Prices and BTC valuations use createDecimalFormat, and balances use createOptionalFormat;
     * both formats are built with 8 as the digit argument.
     */
    private final DecimalFormat priceFormat = NumberFormatUtils.createDecimalFormat(8);
    private final DecimalFormat amountFormat = NumberFormatUtils.createOptionalFormat(8);

    /**
     * 传入用户资产
     */
    @Override
    protected void initViews() {
        // Uses the same key that start() writes, so Asset must be Parcelable. initData depends on
        // this having run first.
        asset = getIntent().getParcelableExtra("extra_asset");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_asset_detail;
    }

    /**
     * Returns true as soon as any ticker symbol begins or ends with the asset's currency code, for
     * example "ethbtc" or "btceth" for "eth". An empty ticker map gives false.
     */
    private boolean hasCurrencyTicker() {
        ArrayMap<String, Tickers> tickerArrayMap = MarketDataManager.getInstance().getTickers();
        if (!CommonUtils.isEmpty(tickerArrayMap)) {
            for (Map.Entry<String, Tickers> entry : tickerArrayMap.entrySet()) {
                if (entry.getKey().startsWith(asset.getCurrency())
                        || entry.getKey().endsWith(asset.getCurrency())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds one CoinInfo per ticker whose symbol contains the currency at either end, and reuses
     * CoinInfo's fields as row data. Symbol holds the pair name, name holds the last price,
     * minAmount the raw gain ratio, network the gain text, address the quote value text, decimals
     * the bid precision, and fee the traded funds in USD.
     */
    private List<CoinInfo> buildTradePairItems() {
        List<CoinInfo> list = new ArrayList<>();
        ArrayMap<String, Tickers> tickerArrayMap = MarketDataManager.getInstance().getTickers();
        if (!CommonUtils.isEmpty(tickerArrayMap)) {
            for (Map.Entry<String, Tickers> entry : tickerArrayMap.entrySet()) {
                String symbol = entry.getKey();
                if (!symbol.startsWith(asset.getCurrency()) && !symbol.endsWith(asset.getCurrency())) {
                    continue;
                }
                Tickers ticker = entry.getValue();
                CoinInfo coinInfo = new CoinInfo();
                coinInfo.setSymbol(ticker.getName());
                coinInfo.setName(ticker.getLast());
                // The gain is (last - open) / open; for example, last 110 and open 100 give 0.1,
                // which the next lines show as "10.00%".
                double gains =  DecimalUtils.divide(DecimalUtils.subtractString(ticker.getLast(), ticker.getOpen()), ticker.getOpen());
                // 该字段表示涨幅
                coinInfo.setMinAmount(gains);
                // Formatted with the default locale, so the decimal separator follows the device
                // setting.
                coinInfo.setNetwork(String.format(Locale.getDefault(), "%.2f%%", gains * 100));
                coinInfo.setAddress(CurrencyValuation.formatQuoteValue(symbol, new BigDecimal(ticker.getLast())));
                coinInfo.setDecimals(ticker.getBid_fixed());
                BigDecimal unitPrice = CurrencyValuation.getUsdPrice(ticker.getQuote_unit());
                // Multiplying funds by the USD price of the quote unit puts pairs quoted in
                // different coins on one scale, which the sort below compares.
                coinInfo.setFee(new BigDecimal(ticker.getFunds()).multiply(unitPrice).doubleValue());
                list.add(coinInfo);
            }
        }
        // keep at most four pairs, highest traded value first
        Collections.sort(list, Comparator.comparingDouble(CoinInfo::getFee));
        // Reversing the ascending sort gives descending order; pairs with equal values also end up
        // in reversed order.
        Collections.reverse(list);
        // subList returns a view backed by the full list, not a separate copy.
        return list.size() >= 4 ? list.subList(0, 4) : list;
    }

    /**
     * Handles four cases. Without both withdrawals and tickers, the three content containers are
     * removed and the empty state is shown. Without withdrawals only, the withdraw area is swapped
     * for its placeholder. Without tickers only, the valuation and trade areas become INVISIBLE,
     * keeping their space, and the trade placeholder appears. With both, the layout stays as
     * inflated.
     */
    private void updateContainerVisibility() {
        boolean hasWithdrawable = asset.isWithdrawable();
        boolean hasTickers = hasCurrencyTicker();
        if (!hasWithdrawable && !hasTickers) {
            mVValuationContainer.setVisibility(View.GONE);
            mVTradeContainer.setVisibility(View.GONE);
            mVWithdrawContainer.setVisibility(View.GONE);
            mVEmptyContainer.setVisibility(View.VISIBLE);
        } else if (!hasWithdrawable) {
            mVWithdrawContainer.setVisibility(View.GONE);
            mVEmptyWithdraw.setVisibility(View.VISIBLE);
        } else if (!hasTickers) {
            mVValuationContainer.setVisibility(View.INVISIBLE);
            mVTradeContainer.setVisibility(View.INVISIBLE);
            mVEmptyTrade.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Expresses the price in BTC. For usdt it is the inverse of the btcusdt last price, so 50000
     * gives 0.00002. For other coins it is the last price of the coin+"btc" ticker, and btc itself
     * keeps 1. A missing ticker or an empty map yields 0, and a zero price leaves the price text
     * unchanged.
     */
    private void updatePriceValuation() {
        // Any exception, such as an unparsable price, ends the method silently, so the views after
        // the failing step keep their previous text.
        try {
            String symbol = asset.getCurrency().toLowerCase();
            ArrayMap<String, Tickers> tickerArrayMap = MarketDataManager.getInstance().getTickers();
            float price = 1F;
            if (!CommonUtils.isEmpty(tickerArrayMap)) {
                if (symbol.equals("usdt")) {
                    Tickers btcTicker = tickerArrayMap.get("btcusdt");
                    price = btcTicker != null ? 1F / NumberParser.parseFloat(btcTicker.getLast()) : 0f;
                } else if (!symbol.equals("btc")) {
                    if (!symbol.equals("btc")) {
                        Tickers ticker = tickerArrayMap.get(symbol + "btc");
                        if (ticker != null) {
                            price = NumberParser.parseFloat(ticker.getLast());
                        } else {
                            price = 0f;
                        }
                    }
                }
            } else {
                price = 0f;
            }
            if (0 != price) {
                mTvPrice.setText(priceFormat.format(price));
            }
            double valuation = asset.getBtcValuation();
            mTvValuationBtc.setText(priceFormat.format(valuation));
            BigDecimal usdPrice = CurrencyValuation.getUsdPrice(asset.getCurrency());
            // The fiat value is the currency's USD price multiplied by the asset's total sum.
            String currenctValuation = CurrencyValuation.formatAmount(usdPrice.multiply(new BigDecimal(asset.getSum())));
            mTvValuationCurrency.setText(currenctValuation);
            // The suffixes show the lower-cased symbol upper-cased again, so "eth" becomes "ETH".
            mTvSuffixAvailable.setText(symbol.toUpperCase());
            mTvSuffixLock.setText(symbol.toUpperCase());
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    protected void initData() {
        // Needs the asset from initViews. updateContainerVisibility runs last, after the list is
        // filled, and checks the ticker map again instead of the built list.
        mTitleBar.getTitleBarLeftBtn().setText(R.string.title_asset_detail);
        mTitleBar.getTitleBarLeftBtn().setOnClickListener(view -> finish());
        mTvName.setText(asset.getCurrency().toUpperCase());
        mTvFullName.setText(asset.getReadable_name());
        ImageLoader.load(mImageIcon, CurrencyValuation.getCurrencyIconUrl(asset.getCurrency()), R.drawable.ic_currency_placeholder);
        // The current symbol from MarketDataManager is the single format argument of the tip text.
        String legalCurrencyTip = String.format(AppContext.getContext().getString(R.string.text_legal_currency_tip), MarketDataManager.getInstance().getCurrentSymbol());
        mTvLegalCurrencyTip.setText(legalCurrencyTip);
        mTvAmount.setText(String.format("%s %s", NumberFormatUtils.format(asset.getSum(), amountFormat), asset.getCurrency().toUpperCase()));
        mTvAvailable.setText(NumberFormatUtils.format(asset.getBalance(), amountFormat));
        mTvLock.setText(NumberFormatUtils.format(asset.getLocked(), amountFormat));
        updatePriceValuation();

        RecyclerAdapter<CoinInfo, TradePairHolder> adapter = new RecyclerAdapter<>(this);
        // Two columns, so the at most four pairs fill at most two rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        adapter.replaceItems(buildTradePairItems());
        updateContainerVisibility();
    }

    @OnClick(R.id.btn_deposit)
    public void onDepositClick() {
        AppAnalytics.logTrigger(4010);
        // Members whose nationality equals "SGP", ignoring case, and who lack a valid geographic
        // address must pass the address dialog instead of opening the deposit screen. If show
        // returns null, nothing further happens.
        if (MemberSession.getInstance().getMember().getIxsafen() != null && "SGP".equalsIgnoreCase(MemberSession.getInstance().getMember().getIxsafen().getNationality()) && !MemberSession.getInstance().getMember().isHas_valid_geographic_address()) {
            BaseDialogFragment dialog = VerifyResidentAddressDialog.show(this);
            if (dialog == null) return;
            dialog.setOnDialogFragmentResultListener(new VerifyAddressDialogListener(this));
        } else DepositActivity.launch(this, asset);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppAnalytics.logTrigger(4021);
    }

    @OnClick(R.id.btn_withdraw)
    public void onWithDrawClick() {
        AppAnalytics.logTrigger(4010);
        if (MemberSession.getInstance().getMember().getIxsafen() != null && "SGP".equalsIgnoreCase(MemberSession.getInstance().getMember().getIxsafen().getNationality()) && !MemberSession.getInstance().getMember().isHas_valid_geographic_address()) {
            BaseDialogFragment dialog = VerifyResidentAddressDialog.show(this);
            if (dialog == null) return;
            // Uses the same gate as deposit, but a different listener receives the dialog result.
            dialog.setOnDialogFragmentResultListener(new AssetDetailDialogListener(this));
        } else WithdrawActivity.start(this, asset);

    }

    /**
     * 开启资产界面
     *
     * @param asset 传入资产
     */
    public static void start(Context context, Asset asset) {
        // The extra key must match the one initViews reads.
        Intent intent = new Intent(context, AssetDetailActivity.class);
        intent.putExtra("extra_asset", asset);
        context.startActivity(intent);
    }

    @Override
    public TradePairHolder createViewHolder(int viewType, ViewGroup parent) {
        return new TradePairHolder(LayoutInflater.from(this).inflate(R.layout.deposit_address_item, parent, false));
    }

    @Override
    public void bindViewHolder(int position, TradePairHolder holder, CoinInfo data) {
        // A pair such as "ETH/USDT" shows "ETH" and "/USDT". A symbol without a slash leaves both
        // texts untouched.
        String[] currencies = data.getSymbol().split("/");
        if (currencies.length >= 2) {
            holder.tvName.setText(currencies[0]);
            holder.tvBaseCoin.setText("/" + currencies[1]);
        }
        String gains = data.getNetwork();
        // The zero test uses the raw ratio, while the sign test uses the formatted text. Zero
        // shows "0%" in the body colour, a leading minus uses the danger colour, and anything else
        // gets a "+" prefix.
        if (0d != data.getMinAmount()) {
            if (gains.startsWith("-")) {
                holder.tvGains.setTextColor(getResources().getColor(R.color.ui_accent_danger));
                holder.tvGains.setText(gains);
            } else {
                holder.tvGains.setTextColor(getResources().getColor(R.color.ui_accent_water));
                holder.tvGains.setText("+" + gains);
            }
        } else {
            holder.tvGains.setTextColor(getResources().getColor(R.color.ui_body_text));
            holder.tvGains.setText("0%");
        }
        // Each row formats its last price with that pair's own bid precision.
        DecimalFormat priceFormat = NumberFormatUtils.createDecimalFormat(data.getDecimals());
        holder.tvPrice.setText(NumberFormatUtils.format(data.getName(), priceFormat));

        String marketValuation = data.getAddress();
        // Long USDT values drop their unit: "1234567.89 USDT" (15 characters) becomes
        // "1234567.89". Values of 12 characters or fewer keep the unit.
        if (!TextUtils.isEmpty(marketValuation) && marketValuation.endsWith(" USDT") && marketValuation.length() > 12) {
            String[] tmp = marketValuation.split(" ");
            marketValuation = marketValuation.substring(0, marketValuation.length() - tmp[tmp.length - 1].length() - 1);
        }
        holder.tvValuation.setText(marketValuation);
        // Opens the market for the symbol with its slash removed, for example "ETHUSDT".
        holder.vRoot.setOnClickListener(view -> MainActivity.openMarket(this, data.getSymbol().replace("/", "")));
    }

    /**
     * Inflated from deposit_address_item in createViewHolder; its fields are filled by
     * AssetDetailActivity$TradePairHolder_ViewBinding.
     */
    class TradePairHolder extends ButterKnifeViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_base_coin)
        TextView tvBaseCoin;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_gains)
        TextView tvGains;
        @BindView(R.id.tv_market_valuation)
        TextView tvValuation;
        @BindView(R.id.v_root)
        View vRoot;

        TradePairHolder(View itemView) {
            super(itemView);
        }
    }
}
