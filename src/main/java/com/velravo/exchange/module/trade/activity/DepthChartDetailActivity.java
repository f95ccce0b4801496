/*
 * Shows a landscape depth chart for one market, identified by the marketId extra. initData reads
 * the extra and subscribes this activity to a depth source and a trade source for that market.
 * Depth updates redraw the chart on the UI thread using the latest trade price, and loaded trades
 * update the price label and its up/down colour. initViews fills the market name and a one-time
 * ticker snapshot (high, low, last, change) from MarketDataManager. onDestroy unsubscribes and
 * drops both sources.
 */
package com.velravo.exchange.module.trade.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.util.CollectionUtils;
import com.velravo.exchange.lib.util.DecimalFormats;
import com.velravo.exchange.lib.util.NumberParser;
import com.velravo.exchange.lib.util.NumberUtils;
import com.velravo.exchange.module.market.MarketDataManager;
import com.velravo.exchange.module.assets.AssetValueCalculator;
import com.velravo.exchange.module.bean.Tickers;
import com.velravo.exchange.module.bean.TradePush;
import com.velravo.exchange.module.trade.source.DepthDataSource;
import com.velravo.exchange.module.trade.source.TradeDataSource;
import com.velravo.exchange.module.trade.listener.TradeDataListener;
import com.dorsadex.exchange.R;
import com.obrerix.ikvstockchart.depthview.DepthView;
import com.obrerix.ikvstockchart.depthview.OrderItem;
import com.obrerix.ikvstockchart.depthview.c;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

public class DepthChartDetailActivity extends FBaseActivity implements DepthDataSource.DepthUpdateListener, TradeDataListener {

    @BindView(R.id.dt)
    DepthView mDepthView;
    @BindView(R.id.rj)
    TextView mTvName;
    @BindView(R.id.rz)
    TextView mTvPrice;
    @BindView(R.id.op)
    TextView mTvCurrencyPrice;
    @BindView(R.id.ps)
    TextView mTvGains;
    @BindView(R.id.s2)
    TextView mTvPriceHigh;
    @BindView(R.id.s4)
    TextView mTvPriceLow;

    private final DecimalFormat priceFormat = DecimalFormats.ofScale(8);
    /**
     * Price of the last element of the most recently loaded trade list. It starts at 0, so the
     * first loaded price above zero is coloured as a rise.
     */
    private float lastPrice = 0;
    private String marketId;
    private DepthDataSource depthPresenter;
    private TradeDataSource pushManager;
    private int upColor;
    private int downColor;

    /**
     * The "marketId" extra key must match the one initData reads back.
     */
    public static void start(Fragment fragment, String marketId) {
        Intent intent = new Intent(fragment.l(), DepthChartDetailActivity.class);
        intent.putExtra("marketId", marketId);
        fragment.a(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ab;
    }

    @Override
    protected void initData() {
        setSwipeBackEnabled(false);
        marketId = getIntent().getStringExtra("marketId");
        applyLocale();
        upColor = getResources().getColor(2131099811);
        downColor = getResources().getColor(R.color.dp);
    }

    @Override
    public void lockPortrait() {
        // Forces landscape orientation for this screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    protected void initViews() {
        ArrayMap<String, Tickers> tickersMap = MarketDataManager.getInstance().getTickers();
        // With no tickers loaded, or none for this market, the title falls back to the upper-cased
        // market id, e.g. "btcusdt" becomes "BTCUSDT". marketId must therefore be non-null here.
        if (CollectionUtils.isEmpty(tickersMap)) {
            mTvName.setText(marketId.toUpperCase());
        } else {
            Tickers tickers = tickersMap.get(marketId);
            if (tickers != null) {
                String marketName = tickers.getName();
                mTvName.setText(marketName);
            } else {
                mTvName.setText(marketId.toUpperCase());
            }
        }
        // 刷新一次行情信息
        refreshTickers();
    }

    /**
     * Pushed trades are ignored; the price label changes only through onTradesLoaded and the
     * initial snapshot.
     */
    @Override
    public void onTradesPushed(List<TradePush> trades, boolean isIncrement) {
        // do nothing
    }

    @Override
    public void onDepthChanged(List<OrderItem> bids, List<OrderItem> asks, boolean isIncrement) {
        // Both null checks are needed. The first skips posting once the views are unbound, and the
        // second runs later on the UI thread, by which time unbind may have cleared mDepthView.
        if (mDepthView == null) return;

        mDepthView.post(() -> {
            if (mDepthView == null) return;
            c depthData = new c(bids, asks);
            // lastPrice is read when the runnable runs, not when this update arrived.
            mDepthView.a(lastPrice, depthData);
            mDepthView.a();
        });
    }

    @Override
    public void onTradesLoaded(List<TradePush> trades) {
        // An empty list leaves both the price label and lastPrice untouched.
        int count = trades.size();
        if (count == 0) {
            return;
        }
        // The last element's price is taken as current. For example, with lastPrice 1.50 and a
        // last trade at "1.45", the label shows 1.45 in downColor and lastPrice becomes 1.45.
        TradePush t = trades.get(count - 1);
        float curPrice = NumberParser.parseFloat(t.getPrice());
        // compare against the previous price before it is replaced
        updatePrice(curPrice);
        lastPrice = curPrice;
    }

    private void updatePrice(float curPrice) {
        // Returns early once the views are unbound. An equal price counts as not rising and gets
        // downColor.
        if (mTvPrice == null) return;
        mTvPrice.setText(priceFormat.format(curPrice));
        if (curPrice > lastPrice) {
            mTvPrice.setTextColor(upColor);
        } else {
            mTvPrice.setTextColor(downColor);
        }
        String price = AssetValueCalculator.formatCurrencyValue(marketId, null, new BigDecimal(curPrice));
        mTvCurrencyPrice.setText(price);
    }

    /**
     * Creates and subscribes both sources; it is called from initData after marketId is read, so
     * the sources get the right market.
     */
    private void applyLocale() {
        depthPresenter = new DepthDataSource(marketId);
        depthPresenter.subscribe(this);

        pushManager = new TradeDataSource(marketId);
        pushManager.subscribe(this);
    }

    /**
     * Unsubscribes and nulls each source; the null checks make a repeated call a no-op.
     */
    private void enableEdgeTracking() {
        if (depthPresenter != null) {
            depthPresenter.unsubscribe();
            depthPresenter = null;
        }

        if (pushManager != null) {
            pushManager.unsubscribe();
            pushManager = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        enableEdgeTracking();
    }

    @OnClick(R.id.gu)
    public void onExitClick() {
        finish();
    }

    /**
     * Called only from initViews, so high, low and change show the snapshot taken on entry, while
     * the price label is later overwritten by onTradesLoaded.
     */
    private void refreshTickers() {
        ArrayMap<String, Tickers> tickersMap = MarketDataManager.getInstance().getTickers();
        if (!CollectionUtils.isEmpty(tickersMap)) {
            Tickers tickers = tickersMap.get(marketId);
            if (tickers != null) {
                mTvPriceHigh.setText(tickers.getHigh());
                mTvPriceLow.setText(tickers.getLow());
                String newPrice = tickers.getLast();
                String openPrice = tickers.getOpen();
                // An empty last price stops here, leaving the price and change labels untouched.
                if (TextUtils.isEmpty(newPrice)) {
                    return;
                }

                if (mTvPrice != null) {
                    // The snapshot price is always shown in upColor, whatever its direction.
                    mTvPrice.setTextColor(upColor);
                    mTvPrice.setText(newPrice);
                    String price = AssetValueCalculator.formatCurrencyValue(marketId, null, NumberParser.parseBigDecimal(newPrice));
                    mTvCurrencyPrice.setText(price);
                }

                if (TextUtils.isEmpty(openPrice)) {
                    return;
                }
                // Change is (last - open) / open. For example, last "110" and open "100" give 0.1,
                // shown as "10.00%" in upColor, while zero or negative change uses downColor.
                double gainRate = NumberUtils.divide(NumberUtils.subtract(newPrice, openPrice), openPrice);
                if (mTvGains != null) {
                    mTvGains.setText(String.format(Locale.getDefault(), "%.2f%%", gainRate * 100));
                    if (gainRate > 0) {
                        mTvGains.setTextColor(upColor);
                    } else {
                        mTvGains.setTextColor(downColor);
                    }
                }
            }
        }
    }
}
