/*
 * Full-screen chart page for one market. A pager holds two chart pages that a button toggles
 * between, while a header shows the name, the latest price with its converted value, high, low and
 * percent change. Prices arrive by two routes: trade pushes from the market's trade-list source
 * feed updatePrice, and ticker updates feed updateTickers, both sharing decimalFormat and the
 * up/down colours. The intent extras set by start are read in initViews, which also subscribes to
 * pushes. The ticker listener is added in onCreate, and onDestroy removes both.
 */
package com.dorsadex.exchange.module.trade.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.util.DecimalUtils;
import com.dorsadex.core.util.NumberFormatUtils;
import com.dorsadex.core.util.NumberParser;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.app.TickersListener;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.module.bean.TradePush;
import com.dorsadex.exchange.module.currency.CurrencyValuation;
import com.dorsadex.exchange.module.market.feed.cache.DataListener;
import com.dorsadex.exchange.module.market.feed.cache.SourceRegistry;
import com.dorsadex.exchange.module.trade.adapter.ChartPagerAdapter;
import com.dorsadex.exchange.uiLib.CustomViewPager;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

public class ChartDetailActivity extends FBaseActivity {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_currency_price)
    TextView mTvCurrencyPrice;
    @BindView(R.id.tv_gains)
    TextView mTvGains;

    @BindView(R.id.tv_price_high)
    TextView mTvPriceHigh;
    @BindView(R.id.tv_price_low)
    TextView mTvPriceLow;
    @BindView(R.id.viewpager)
    CustomViewPager viewPager;
    @BindView(R.id.tv_change_chart)
    TextView mTvChangeChart;

    /**
     * Market key from the intent; initData finishes the activity when it is empty.
     */
    String marketId;
    /**
     * Price of the previous trade push, compared against the new one to pick the colour. It starts
     * at 0, so the first positive price shows in the up colour.
     */
    private float lastPrice = 0;
    /**
     * Decides which chart page the next toggle shows; it is flipped after every toggle.
     */
    private boolean showKLine = true;
    private int klineType;
    /**
     * Uses eight decimals until a ticker supplies the market's bid precision.
     */
    private DecimalFormat decimalFormat = NumberFormatUtils.createDecimalFormat(8);
    private int upColor, downColor;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_chart_detail;
    }

    @Override
    protected void initViews() {
        setStatusBarVisible(false);
        marketId = getIntent().getStringExtra("marketId");
        // Defaults to 14 when the extra is absent; the value is passed on unchanged to the pager
        // adapter.
        klineType = getIntent().getIntExtra("kline_type", 14);
        showKLine = getIntent().getBooleanExtra("mBShowKLine", true);
        subscribePush();
        upColor = getResources().getColor(R.color.exchangeUpColor);
        downColor = getResources().getColor(R.color.exchangeDownColor);
        ArrayMap<String, Tickers> tickers = MarketDataManager.getInstance().getTickers();
        if (tickers != null) {
            Tickers ticker = tickers.get(marketId);
            if (ticker != null) {
                decimalFormat = NumberFormatUtils.createDecimalFormat(ticker.getBid_fixed());
            }
        }
    }


    @Override
    protected void initData() {
        if (TextUtils.isEmpty(marketId)) {
            finish();
            return;
        }
        ArrayMap<String, Tickers> tickers = MarketDataManager.getInstance().getTickers();
        // The name comes from the ticker when one is cached for this market, otherwise from the
        // upper-cased market id.
        if (!CommonUtils.isEmpty(tickers)) {
            Tickers ticker = tickers.get(marketId);
            if (ticker != null) {
                String name = ticker.getName();
                mTvName.setText(name);
            } else {
                mTvName.setText(marketId.toUpperCase());
            }
        } else if (!TextUtils.isEmpty(marketId)) {
            mTvName.setText(marketId.toUpperCase());
        }
        viewPager.setAdapter(new ChartPagerAdapter(getSupportFragmentManager(), marketId, klineType));
        // Calling the toggle once here shows the page chosen by the intent extra and flips
        // showKLine, so the first tap shows the other page. Example: extra true shows page 0, and
        // the next tap shows page 1.
        onChangeChartClick();
    }

    @OnClick(R.id.tv_change_chart)
    public void onChangeChartClick() {
        if (showKLine) {
            mTvChangeChart.setText(R.string.trade_kline);
            viewPager.setCurrentItem(0, false);
            AppAnalytics.logTrigger(3201);
        } else {
            viewPager.setCurrentItem(1, false);
            mTvChangeChart.setText(R.string.trade_depth);
            AppAnalytics.logTrigger(3200);
        }
        showKLine = !showKLine;
    }

    private void subscribePush() {
        SourceRegistry.getInstance().getTradeListSource(this.marketId).addListener(pushListener);
    }

    private void unsubscribePush() {
        SourceRegistry.getInstance().getTradeListSource(this.marketId).removeListener(pushListener);
    }

    final TickersListener tickerListener = new ChartDetailTickersListener(this);


    /**
     * Only the first element of each pushed list is read, and it must be a TradePush. updatePrice
     * runs before lastPrice is assigned, so it compares against the previous price.
     */
    final DataListener<List> pushListener = (data, restart) -> {
        if (CommonUtils.isEmpty(data)) {
            return;
        }
        float price = NumberParser.parseFloat(((TradePush) data.get(0)).getPrice());
        updatePrice(price);
        lastPrice = price;
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for ticker updates; this must stay paired with the removal in onDestroy.
        MarketDataManager.getInstance().addListener(tickerListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unsubscribePush();
        MarketDataManager.getInstance().removeListener(tickerListener);
    }

    @OnClick(R.id.iv_back)
    public void onExitClick() {
        // Portrait is requested before finishing, both here and on the back key.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The extra keys here must match those read in initViews.
     */
    public static void start(Fragment frg, String mMarketId, int mKLineType, boolean bShowKLine) {
        Intent intent = new Intent(frg.getContext(), ChartDetailActivity.class);
        intent.putExtra("marketId", mMarketId);
        intent.putExtra("kline_type", mKLineType);
        intent.putExtra("mBShowKLine", bShowKLine);
        frg.startActivity(intent);
    }

    private void updatePrice(float price) {
        // Returns early once the views have been cleared, as unbind does.
        if (mTvPrice == null) {
            return;
        }
        mTvPrice.setText(NumberFormatUtils.format(price, decimalFormat));
        // An equal price counts as a fall and gets the down colour. Example: last 10.5 and new
        // 10.5 is down, while 10.6 is up.
        if (price > lastPrice) {
            mTvPrice.setTextColor(upColor);
        } else {
            mTvPrice.setTextColor(downColor);
        }
        String currencyPrice = CurrencyValuation.formatQuoteValue(marketId, new BigDecimal(price));
        mTvCurrencyPrice.setText(currencyPrice);
    }

    void updateTickers(Tickers tickers) {
        // The format is rebuilt from the ticker's bid precision before the view check, so later
        // trade pushes use it even when the views are gone.
        decimalFormat = NumberFormatUtils.createDecimalFormat(tickers.getBid_fixed());
        if (mTvPriceHigh == null) {
            return;
        }
        mTvPriceHigh.setText(NumberFormatUtils.format(tickers.getHigh(), decimalFormat));
        mTvPriceLow.setText(NumberFormatUtils.format(tickers.getLow(), decimalFormat));
        String last = tickers.getLast();
        String open = tickers.getOpen();
        if (TextUtils.isEmpty(last)) {
            return;
        }
        if (mTvPrice != null) {
            // The ticker's last price is always drawn in the up colour here, replacing any colour
            // set by a trade push.
            mTvPrice.setTextColor(upColor);
            mTvPrice.setText(NumberFormatUtils.format(last, decimalFormat));
            String currencyPrice = CurrencyValuation.formatQuoteValue(marketId, NumberParser.parseBigDecimal(last));
            mTvCurrencyPrice.setText(currencyPrice);
        }

        if (TextUtils.isEmpty(open)) {
            return;
        }
        // Change is (last - open) / open. For example, last 105 and open 100 give 0.05, shown as
        // 5.00% in the up colour. Zero or negative change uses the down colour.
        double divide = DecimalUtils.divide(DecimalUtils.subtractString(last, open), open);
        if (mTvGains != null) {
            // The default locale sets the decimal separator of the percentage.
            mTvGains.setText(String.format(Locale.getDefault(), "%.2f%%", divide * 100));
            if (divide > 0) {
                mTvGains.setTextColor(upColor);
            } else {
                mTvGains.setTextColor(downColor);
            }
        }
    }
}
