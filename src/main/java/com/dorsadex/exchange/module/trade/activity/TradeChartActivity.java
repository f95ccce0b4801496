package com.dorsadex.exchange.module.trade.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.util.DecimalUtils;
import com.dorsadex.core.util.NumberFormatUtils;
import com.dorsadex.core.util.NumberParser;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.app.TickersListener;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.module.bean.TradePush;
import com.dorsadex.exchange.module.currency.CurrencyValuation;
import com.dorsadex.exchange.module.main.activity.MainActivity;
import com.dorsadex.exchange.module.market.feed.cache.DataListener;
import com.dorsadex.exchange.module.market.feed.cache.SourceRegistry;
import com.dorsadex.exchange.module.trade.adapter.OrderTradePagerAdapter;
import com.dorsadex.exchange.module.trade.fragment.ChartFragment;
import com.dorsadex.exchange.module.trade.fragment.TradeMainFragment;
import com.dorsadex.exchange.module.voucher.event.Badge;
import com.dorsadex.exchange.uiLib.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * One market's detail: the header (price, value in the chosen currency, gain, high, low,
 * volume), the k-line/depth chart, the order book and latest trades pager, the favourite star,
 * and Buy/Sell, which open the Trade tab on this market. Kept up to date by ticker updates and
 * trade pushes.
 */
public class TradeChartActivity extends FBaseActivity {

    private static final String EXTRA_MARKET_ID = "marketId";

    TextView mTvName;
    TextView mTvCurrentPrice;
    TextView mTvCurrencyPrice;
    TextView mTvGains;
    TextView mTvPriceHigh;
    TextView mTvPriceLow;
    TextView mTvVolume;
    View vCollect;
    TabLayout mTabLayout;
    CustomViewPager mViewPager;

    String marketId;
    int riseColor;
    int fallColor;
    /**
     * 8 decimals until the market's bid_fixed is known.
     */
    private DecimalFormat priceFormat = NumberFormatUtils.createDecimalFormat(8);

    final TickersListener tickersListener = new TradeChartTickersListener(this);
    final DataListener<List<TradePush>> pushListener = new TradeChartPushListener(this);

    public static void start(Context context, String marketId) {
        Intent intent = new Intent(context, TradeChartActivity.class);
        intent.putExtra(EXTRA_MARKET_ID, marketId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startFromFragment(Fragment fragment, String marketId) {
        Intent intent = new Intent(fragment.getContext(), TradeChartActivity.class);
        intent.putExtra(EXTRA_MARKET_ID, marketId);
        fragment.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_trade_chart;
    }

    @Override
    protected void initViews() {
        marketId = getIntent().getStringExtra(EXTRA_MARKET_ID);
        riseColor = getResources().getColor(R.color.exchangeUpColor);
        fallColor = getResources().getColor(R.color.exchangeDownColor);
        Tickers ticker = findTicker();
        if (ticker != null) {
            priceFormat = NumberFormatUtils.createDecimalFormat(ticker.getBid_fixed());
        }
    }

    @Override
    protected void initData() {
        // Without a market there is nothing to show.
        if (TextUtils.isEmpty(marketId)) {
            finish();
            return;
        }
        Tickers ticker = findTicker();
        if (ticker != null && !TextUtils.isEmpty(ticker.getName())) {
            mTvName.setText(ticker.getName());
        } else {
            mTvName.setText(marketId.toUpperCase());
        }
        Set<String> selections = MarketDataManager.getInstance().getSelectedSymbols();
        vCollect.setSelected(selections != null && selections.contains(marketId));

        // ChartFragment asks this activity for the market through enableEdgeTracking.
        if (getSupportFragmentManager().findFragmentById(R.id.flt_trade_chart) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flt_trade_chart, new ChartFragment())
                    .commitAllowingStateLoss();
        }

        OrderTradePagerAdapter adapter = new OrderTradePagerAdapter(getSupportFragmentManager(), marketId);
        adapter.setTitles(new String[]{getString(R.string.trade_chart_tab_order_book),
                getString(R.string.trade_chart_tab_latest_trades)});
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(new TradeChartTabListener(this));

        if (ticker != null) {
            updateTickers(ticker);
        }
        MarketDataManager.getInstance().addListener(tickersListener);
        SourceRegistry.getInstance().getTradeListSource(marketId).addListener(pushListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MarketDataManager.getInstance().removeListener(tickersListener);
        if (!TextUtils.isEmpty(marketId)) {
            SourceRegistry.getInstance().getTradeListSource(marketId).removeListener(pushListener);
        }
    }

    /**
     * The market shown here; ChartFragment reads it when it is hosted by this activity.
     */
    public String enableEdgeTracking() {
        return marketId;
    }

    private Tickers findTicker() {
        ArrayMap<String, Tickers> tickers = MarketDataManager.getInstance().getTickers();
        if (CommonUtils.isEmpty(tickers) || marketId == null) {
            return null;
        }
        return tickers.get(marketId);
    }

    void onBackClick() {
        finish();
    }

    /**
     * Opens the Trade tab on this market with the buy side selected.
     */
    void onBuyClick() {
        openTradeTab(1);
    }

    /**
     * Opens the Trade tab on this market with the sell side selected.
     */
    void onSellClick() {
        openTradeTab(2);
    }

    /**
     * The Trade tab loads the badge's market and, through OrderOperateFragment, switches to the
     * side its count names: 1 buy, 2 sell.
     */
    private void openTradeTab(int side) {
        Badge badge = new Badge();
        badge.setLabel(marketId.toLowerCase());
        badge.setCount(side);
        MainActivity.openMarket(this, marketId);
        EventBus.getDefault().postSticky(badge);
    }

    /**
     * Toggles the favourite right away; the callbacks put it back if the server refuses.
     */
    void onCollectClick() {
        if (!MemberSession.getInstance().requireLogin()) {
            return;
        }
        boolean selected = vCollect.isSelected();
        vCollect.setSelected(!selected);
        TradeMainFragment.playBounceAnimation(vCollect);
        Set<String> selections = MarketDataManager.getInstance().getSelectedSymbols();
        if (selected) {
            AppAnalytics.logTrigger(3028);
            MobileApi.instance.dislikeMarket(marketId).enqueue(new CancelCollectCallback(this, marketId, selections));
        } else {
            AppAnalytics.logTrigger(3027);
            MobileApi.instance.likeMarket(marketId).enqueue(new AddCollectCallback(this, marketId, selections));
        }
    }

    void updateCurrentPrice(String price) {
        if (mTvCurrentPrice == null || TextUtils.isEmpty(price)) {
            return;
        }
        mTvCurrentPrice.setText(NumberFormatUtils.format(price, priceFormat));
        mTvCurrencyPrice.setText(CurrencyValuation.formatQuoteValue(marketId, NumberParser.parseBigDecimal(price)));
    }

    void updateTickers(Tickers tickers) {
        priceFormat = NumberFormatUtils.createDecimalFormat(tickers.getBid_fixed());
        if (mTvPriceHigh == null) {
            return;
        }
        mTvPriceHigh.setText(NumberFormatUtils.format(tickers.getHigh(), priceFormat));
        mTvPriceLow.setText(NumberFormatUtils.format(tickers.getLow(), priceFormat));
        mTvVolume.setText(tickers.getFunds());
        String last = tickers.getLast();
        String open = tickers.getOpen();
        if (TextUtils.isEmpty(last)) {
            return;
        }
        updateCurrentPrice(last);
        if (TextUtils.isEmpty(open)) {
            return;
        }
        // Gain is (last - open) / open: last 110 and open 100 show "10.00%".
        double gain = DecimalUtils.divide(DecimalUtils.subtractString(last, open), open);
        mTvGains.setText(String.format(Locale.getDefault(), "%.2f%%", gain * 100));
        int color = gain >= 0 ? riseColor : fallColor;
        mTvGains.setTextColor(color);
        mTvCurrentPrice.setTextColor(color);
    }
}
