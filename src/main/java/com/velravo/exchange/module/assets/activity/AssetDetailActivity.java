/*
 * Shows the detail screen for one asset: the asset arrives as a parcelable intent extra, its
 * amounts and valuations are written into bound views, and up to four ticker markets whose key
 * starts or ends with its currency are listed in a two-column grid. initViews reads mAsset
 * throughout, so it relies on initData having stored the extra first. The activity is its own
 * AdapterBinder, so the adapter calls back into createPairHolder and bindPairHolder for each row,
 * and tapping a row opens the main screen on the trade fragment for that pair. Withdraw and
 * deposit buttons open their own screens, and applyLocale hides the containers for actions the
 * asset does not allow.
 */
package com.velravo.exchange.module.assets.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.util.CollectionUtils;
import com.velravo.exchange.lib.util.DecimalFormats;
import com.velravo.exchange.lib.util.NumberParser;
import com.velravo.exchange.lib.util.NumberUtils;
import com.velravo.exchange.lib.image.ImageLoader2;
import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.lib.uiLib.adapter.AdapterBinder;
import com.velravo.exchange.lib.uiLib.adapter.BaseRecyclerAdapter;
import com.velravo.exchange.module.market.MarketDataManager;
import com.velravo.exchange.module.assets.AssetValueCalculator;
import com.velravo.exchange.module.assets.TradePair;
import com.velravo.exchange.module.bean.Asset;
import com.velravo.exchange.module.bean.Tickers;
import com.velravo.exchange.module.main.activity.MainActivity;
import com.velravo.exchange.module.trade.fragment.TradeMainFragment;
import com.dorsadex.exchange.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AssetDetailActivity extends FBaseActivity implements AdapterBinder {

    @BindView(R.id.dm)
    CustomTitleBar mTitleBar;
    @BindView(R.id.ki)
    RecyclerView mRecyclerView;

    @BindView(R.id.rj)
    TextView   mTvName;
    @BindView(R.id.po)
    TextView   mTvFullName;
    @BindView(R.id.nd)
    TextView   mTvAmount;
    @BindView(R.id.nq)
    TextView   mTvLock;
    @BindView(R.id.ge)
    ImageView  mImageIcon;
    @BindView(R.id.nm)
    TextView   mTvAvailable;
    @BindView(R.id.nn)
    TextView   mTvValuationBtc;
    @BindView(R.id.no)
    TextView   mTvValuationCurrency;
    @BindView(R.id.np)
    TextView   mTvPrice;
    @BindView(R.id.ny)
    TextView   mTvSuffixAvailable;
    @BindView(R.id.qj)
    TextView   mTvSuffixLock;

    @BindView(R.id.i7)
    View mVValuationContainer;
    @BindView(R.id.i3)
    View mVTradeContainer;
    @BindView(R.id.i8)
    View mVWithdrawContainer;
    @BindView(R.id.hv)
    View mVEmptyContainer;
    @BindView(R.id.p8)
    View mVEmptyWithdraw;
    @BindView(R.id.p7)
    View mVEmptyTrade;

    /**
     * Asset shown on this screen, set once in initData and read by every view method below.
     */
    private Asset mAsset;
    /**
     * Built once per activity and reused for the BTC price and BTC valuation texts.
     */
    private DecimalFormat mPriceFormat = DecimalFormats.priceFormat(8);
    private DecimalFormat mAmountFormat = DecimalFormats.amountFormat(8);

    /**
     * The view type i is not used by createPairHolder, so every row is a TradePairHolder.
     */
    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(int i, ViewGroup viewGroup) {
        return createPairHolder(i, viewGroup);
    }

    /**
     * The casts hold because buildPairList supplies only TradePair items and createPairHolder
     * creates only TradePairHolders.
     */
    @Override
    public void onBindViewHolder(int i, BaseRecyclerAdapter.ViewHolder viewHolder, Object data) {
        bindPairHolder(i, ((TradePairHolder) viewHolder), (TradePair) data);
    }

    /**
     * The asset travels under the key "extra_asset", which initData reads back, so both places
     * must keep the same key.
     */
    public static void start(Context from, Asset asset) {
        Intent starter = new Intent(from, AssetDetailActivity.class);
        starter.putExtra("extra_asset", asset);
        from.startActivity(starter);
    }

    @Override
    protected void initData() {
        // Callers must go through start() so this extra is present, because initViews dereferences
        // mAsset immediately.
        mAsset = getIntent().getParcelableExtra("extra_asset");

    }

    @Override
    protected void initViews() {
        mTitleBar.getTitleBarLeftBtn().setText(R.string.d9);
        mTitleBar.getTitleBarLeftBtn().setOnClickListener(view -> finish());

        mTvName.setText(mAsset.getCurrency().toUpperCase());
        mTvFullName.setText(mAsset.getReadable_name());

        ImageLoader2.load(mImageIcon,AssetValueCalculator.getIconUrl(mAsset.getCurrency()),R.mipmap.ao);

        // Only the total carries the upper-cased currency inline; the available and locked amounts
        // get their currency labels from updateValuation.
        mTvAmount.setText(DecimalFormats.format(mAsset.getSum(), mAmountFormat) + " " + mAsset.getCurrency().toUpperCase());
        mTvAvailable.setText(DecimalFormats.format(mAsset.getBalance(), mAmountFormat));
        mTvLock.setText(DecimalFormats.format(mAsset.getLocked(), mAmountFormat));
        updateValuation();

        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter(this);
        // Two columns scrolling vertically; with at most four pairs from buildPairList the grid
        // holds at most two rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);

        // The pair list is built once here from the current ticker snapshot.
        adapter.setData(buildPairList());

        applyLocale();
    }

    /**
     * Neither withdraw nor trade allowed: all three action containers are gone and the shared
     * empty view is shown. Only withdraw missing: its container is gone and its own placeholder is
     * shown. Only trade missing: the valuation and trade containers become INVISIBLE, which unlike
     * GONE keeps their space in the layout. When both are allowed, nothing is changed and the
     * layout defaults stand.
     */
    private void applyLocale() {
        boolean canWithDraw = (mAsset.isCan_withdraw());
        boolean canTrade = enableEdgeTracking();

        if (!canWithDraw && !canTrade) {
            mVValuationContainer.setVisibility(View.GONE);
            mVTradeContainer.setVisibility(View.GONE);
            mVWithdrawContainer.setVisibility(View.GONE);
            mVEmptyContainer.setVisibility(View.VISIBLE);
        } else if (!canWithDraw) {
            mVWithdrawContainer.setVisibility(View.GONE);
            mVEmptyWithdraw.setVisibility(View.VISIBLE);
        } else if (!canTrade) {
            mVValuationContainer.setVisibility(View.INVISIBLE);
            mVTradeContainer.setVisibility(View.INVISIBLE);
            mVEmptyTrade.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true at the first ticker key that starts or ends with the asset's currency, the same
     * test buildPairList uses. An empty ticker map gives false. Example: currency "eth" matches
     * keys "ethbtc" and "btceth".
     */
    private boolean enableEdgeTracking() {
        ArrayMap<String, Tickers> tickersMap = MarketDataManager.getInstance().getTickers();
        if (!CollectionUtils.isEmpty(tickersMap)) {
            for (Map.Entry<String, Tickers> entry : tickersMap.entrySet()) {
                if (entry.getKey().startsWith(mAsset.getCurrency()) || entry.getKey().endsWith(mAsset.getCurrency())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Computes rate as the asset's last price in BTC. For usdt it is 1 divided by the btcusdt last
     * price. For btc it is 1. Otherwise it is the last price of the ticker keyed currency + "btc".
     * A missing ticker or an empty map gives 0. Example: a btcusdt last of 50000 gives a usdt rate
     * of 0.00002. Any exception is caught and printed, so a failure part-way leaves the later
     * views, including the currency suffixes, unset.
     */
    private void updateValuation() {
        try {
            // Lower-cased because the ticker keys looked up here are lower-case, such as
            // "btcusdt".
            String crl = mAsset.getCurrency().toLowerCase();
            float rate = 1;
            ArrayMap<String, Tickers> tickers = MarketDataManager.getInstance().getTickers();
            if (!CollectionUtils.isEmpty(tickers)) {
                if (crl.equals("usdt")) {
                    Tickers btcUsdt = tickers.get("btcusdt");
                    rate = btcUsdt != null ? 1 / NumberParser.toFloat(btcUsdt.getLast()) : 0;
                } else if (crl.equals("btc")) {
                    rate = 1;
                } else {
                    if (crl.equals("btc")) {
                        rate = 0;
                    } else {
                        Tickers ticker = tickers.get(crl + "btc");
                        if (ticker != null) {
                            rate = NumberParser.toFloat(ticker.getLast());
                        } else {
                            rate = 0;
                        }
                    }
                }
            } else {
                rate = 0;
            }
            // A zero rate means no price could be found, so mTvPrice keeps its layout text instead
            // of showing 0.
            if (0 != rate) {
                mTvPrice.setText(mPriceFormat.format(rate));
            }

            // The BTC valuation comes ready-made on the asset and does not depend on the rate
            // computed above.
            double btcValuation = mAsset.getBtcValuation();
            mTvValuationBtc.setText(mPriceFormat.format(btcValuation));

            // A null unit price skips the local-currency line entirely, leaving its previous text.
            BigDecimal unitPrice = AssetValueCalculator.getUnitPrice(mAsset.getCurrency());
            if (unitPrice != null) {
            String contractCurrencyStr = AssetValueCalculator.formatValuation(unitPrice.multiply(new BigDecimal(mAsset.getSum())));
            // drop the leading currency symbol
            if (contractCurrencyStr.startsWith("¥ ") || contractCurrencyStr.startsWith("$ ")) {
                // substring(1) removes only the symbol, so the space stays: "$ 12.30" becomes "
                // 12.30".
                contractCurrencyStr = contractCurrencyStr.substring(1);
            }
            mTvValuationCurrency.setText(contractCurrencyStr);
            }
            // Labels for the available and locked amounts use the upper-cased currency.
            mTvSuffixAvailable.setText(crl.toUpperCase());
            mTvSuffixLock.setText(crl.toUpperCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Invoked through the debouncing listener that the ViewBinding class attaches to this id.
     */
    @OnClick(R.id.cu)
    public void onWithDrawClick() {
        WithdrawActivity.start(this, mAsset);
    }

    @OnClick(R.id.c_)
    public void onDepositClick() {
        DepositActivity.start(this, mAsset);
    }

    /**
     * attachToRoot is false so the RecyclerView can attach the row itself.
     */
    public TradePairHolder createPairHolder(int i, ViewGroup viewGroup) {
        View root = LayoutInflater.from(this).inflate(R.layout.dm, viewGroup, false);
        return new TradePairHolder(root);
    }

    /**
     * Names are expected as "BASE/QUOTE": "ETH/BTC" shows "ETH" and "/BTC". A name without a slash
     * leaves both texts as the recycled row last had them.
     */
    public void bindPairHolder(int i, TradePairHolder holder, TradePair pair) {
        final String[] s = pair.getName().split("/");
        if (s.length >= 2) {
            holder.tvName.setText(s[0]);
            holder.tvBaseCoin.setText("/" + s[1]);
        }

        // The colour comes from the sign of the text. Negative text keeps its own minus, positive
        // text gets a "+" in front, and a gain of exactly 0.0 shows "0%" in a neutral colour.
        // Example: a gain of 0.0123 has text "1.23%" and is shown as "+1.23%".
        final String gains = pair.getGainsText();
        if (0.0 != pair.getGains()) {
            if (gains.startsWith("-")) {
                holder.tvGains.setTextColor(getResources().getColor(R.color.dp));
                holder.tvGains.setText(gains);
            } else {
                holder.tvGains.setTextColor(getResources().getColor(2131099811));
                holder.tvGains.setText("+" + gains);
            }
        } else {
            holder.tvGains.setTextColor(getResources().getColor(R.color.au));
            holder.tvGains.setText("0%");
        }
        // The number of price digits follows the pair's bid_fixed value, copied from its ticker in
        // buildPairList.
        DecimalFormat format = DecimalFormats.priceFormat(pair.getBidFixed());
        holder.tvPrice.setText(DecimalFormats.format(pair.getPrice(), format));
        holder.tvValuation.setText(pair.getValuation());
        // The slash is removed to form the symbol passed to the trade fragment, so "ETH/BTC"
        // becomes "ETHBTC".
        holder.vRoot.setOnClickListener(view -> MainActivity.startWithFragment(AssetDetailActivity.this, TradeMainFragment.class, pair.getName().replace("/", "")));
    }

    /**
     * Walks the ticker map in its iteration order, collecting pairs whose key starts or ends with
     * the asset's currency, and stops after four matches. Which four are kept therefore depends on
     * map order, not on the sort that follows.
     */
    private List<TradePair> buildPairList() {
        List<TradePair> results = new ArrayList<>();
        ArrayMap<String, Tickers> tickersMap = MarketDataManager.getInstance().getTickers();
        if (!CollectionUtils.isEmpty(tickersMap)) {
            for (Map.Entry<String, Tickers> entry : tickersMap.entrySet()) {
                if (entry.getKey().startsWith(mAsset.getCurrency()) || entry.getKey().endsWith(mAsset.getCurrency())) {
                    Tickers ticker = entry.getValue();
                    TradePair temp = new TradePair();
                    temp.setName(ticker.getName());
                    temp.setPrice(ticker.getLast());
                    // The gain is (last − open) / open as a fraction. Example: open 100 and last
                    // 105 give 0.05, which two lines below becomes "5.00%".
                    double growthV = NumberUtils.divide(NumberUtils.subtract(ticker.getLast(), ticker.getOpen()), ticker.getOpen());
                    temp.setGains(growthV);
                    // Formatted in the device locale, so the decimal separator may be a comma.
                    temp.setGainsText(String.format(Locale.getDefault(), "%.2f%%", growthV * 100));
                    temp.setValuation(AssetValueCalculator.formatPairValuation(entry.getKey(), null, new BigDecimal(ticker.getLast())));
                    temp.setBidFixed(ticker.getBid_fixed());
                    results.add(temp);
                    if (results.size() >= 4) {
                        break;
                    }
                }
            }
        }
        // AT pairs first, then BTC, then ETH
        Collections.sort(results, (o1, o2) -> {
            if (o1.getName().contains("AT")) {
                return -1;
            } else if (o2.getName().contains("AT")) {
                return 1;
            }

            if (o1.getName().contains("BTC")) {
                return -1;
            } else if (o2.getName().contains("BTC")) {
                return 1;
            }

            if (o1.getName().contains("ETH")) {
                return -1;
            } else if (o2.getName().contains("ETH")) {
                return 1;
            }
            return -1;
        });
        return results;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a5;
    }


    /**
     * Row holder for one trade pair, whose fields are the targets of
     * AssetDetailActivity$TradePairHolder_ViewBinding.
     */
    class TradePairHolder extends BaseRecyclerAdapter.BaseViewHolder {


        @BindView(R.id.rj)
        TextView tvName;
        @BindView(R.id.o2)
        TextView tvBaseCoin;
        @BindView(R.id.rz)
        TextView tvPrice;
        @BindView(R.id.ps)
        TextView tvGains;
        @BindView(R.id.tn)
        TextView tvValuation;

        @BindView(R.id.k9)
        View vRoot;

        TradePairHolder(View itemView) {
            super(itemView);
        }
    }
}
