/*
 * Draws the order-book depth chart for one market on the bound DepthView. loadTickers takes the
 * bid and ask decimal places from the market's Tickers, both in initView and on every
 * MarketChangeEvent. After setDataSource registers this fragment with a DepthDataSource, bid and
 * ask lists arrive through onDepthUpdate. They are drawn with latestPrice, the price of the last
 * trade passed to updateLatestPrice. onVisibilityChanged redraws from the source's stored data
 * when the chart becomes visible, so updates skipped while it was not visible still appear.
 */
package com.velravo.exchange.module.trade.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.ArrayMap;

import butterknife.BindView;

import com.velravo.exchange.lib.util.CollectionUtils;
import com.velravo.exchange.lib.util.NumberParser;
import com.velravo.exchange.module.bean.Tickers;
import com.velravo.exchange.module.bean.TradePush;
import com.velravo.exchange.module.global.event.MarketChangeEvent;
import com.velravo.exchange.module.market.MarketDataManager;
import com.velravo.exchange.module.trade.TradeConfig;
import com.velravo.exchange.module.trade.TradeManager;
import com.velravo.exchange.module.trade.data.DepthDataSource;
import com.velravo.exchange.module.trade.listener.TradeDataListener;
import com.dorsadex.exchange.R;
import com.obrerix.ikvstockchart.depthview.DepthView;
import com.obrerix.ikvstockchart.depthview.OrderItem;
import com.obrerix.ikvstockchart.depthview.c;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DepthChartFragment extends BaseFragment implements DepthDataSource.DepthUpdateListener, TradeDataListener {

    @BindView(R.id.dt)
    DepthView mDepthView;

    private String marketId;
    /**
     * Zero until updateLatestPrice sees a trade; resetState sets it back to zero.
     */
    private float latestPrice = 0f;
    private DepthDataSource dataSource;
    /**
     * Defaults of 8 and 2 stay in use until loadTickers finds a Tickers entry for the market.
     */
    private int bidFixed = 8;
    private int askFixed = 2;
    private String lastMarketId = "";

    public DepthChartFragment() {
    }

    public static DepthChartFragment newInstance(String marketId) {
        DepthChartFragment fragment = new DepthChartFragment();
        Bundle args = new Bundle();
        args.putString("marketId",marketId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registers this fragment as the source's chart listener; a null source throws
     * NullPointerException here.
     */
    public void setDataSource(DepthDataSource depthDataSource) {
        this.dataSource = depthDataSource;
        dataSource.setChartListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cd;
    }

    @Override
    protected void restoreState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            marketId = TradeConfig.getCurrentMarketId();
        } else {
            String id = savedInstanceState.getString("marketId");
            if (TextUtils.isEmpty(id)) {
                marketId = TradeConfig.getCurrentMarketId();
            } else {
                marketId = id;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MarketChangeEvent e) {
        // Loads precision for the new market first; resetState then zeroes latestPrice so the
        // previous market's price is not drawn.
        loadTickers(e.getMarketId());
        resetState();
    }

    @Override
    protected void initView() {
        loadTickers(marketId);
        // Applied again here because loadTickers returns without touching the view when the ticker
        // map or entry is missing, leaving the defaults 8 and 2.
        mDepthView.a(bidFixed, askFixed);
    }

    @Override
    public void onDepthUpdate(List<OrderItem> bids, List<OrderItem> asks, boolean updateImmediately) {
        if (mDepthView == null) {
            return;
        }

        // Redraws only when al() and v() both hold, unless the caller forces it with
        // updateImmediately; onVisibilityChanged later redraws whatever was skipped.
        if ((al() && v()) || updateImmediately) {
            TradeManager.getInstance().runTask(2, () -> {
                // Checked again inside the task because unbind sets mDepthView to null and the
                // task need not run at once.
                if (mDepthView != null) {
                    c data = new c(bids, asks);
                    mDepthView.a(latestPrice, data);
                    mDepthView.a();
                }
            });
        }
    }

    @Override
    public void onTradePush(List<TradePush> trades, boolean visible) {
    }

    private void resetState() {
        lastMarketId = marketId;
        latestPrice = 0f;
    }

    @Override
    void onVisibilityChanged(boolean visible) {
        // Only a change to visible triggers a redraw, and it needs both a bound view and a source;
        // a null stored depth leaves the chart as it is.
        if (visible && mDepthView != null && dataSource != null) {
            c data = dataSource.getDepthData();
            if (data == null) {
                return;
            }

            TradeManager.getInstance().runTask(2, () -> {
                if (mDepthView != null) {
                    mDepthView.a(latestPrice, data);
                    mDepthView.a();
                }
            });
        }
    }

    @Override
    public void C() {
        super.C();
        org.greenrobot.eventbus.c.a().b(this);
        release();
    }

    @Override
    public void B() {
        super.B();
        release();
    }

    private void release() {

    }

    @Override
    public void A() {
        super.A();
        // resetState here also zeroes latestPrice.
        resetState();
    }

    @Override
    public void updateLatestPrice(List<TradePush> trades) {
        if (CollectionUtils.isEmpty(trades)) {
            return;
        }
        int size = trades.size();
        if (size == 0) {
            return;
        }
        // Takes the last element's price, parsed with NumberParser.toFloat; for prices "1.5" then
        // "1.7" this gives 1.7.
        latestPrice = NumberParser.toFloat(trades.get(size - 1).getPrice());
    }

    private void loadTickers(String marketId) {
        // marketId changes even when no Tickers entry exists; a missing map or entry keeps the
        // previous bidFixed and askFixed.
        this.marketId = marketId;
        ArrayMap<String, Tickers> arrayMap = MarketDataManager.getInstance().getTickersArrayMap();
        if (arrayMap == null) {
            return;
        }
        Tickers tickers = arrayMap.get(marketId);
        if (tickers == null) {
            return;
        }
        this.bidFixed = tickers.getBid_fixed();
        this.askFixed = tickers.getAsk_fixed();
        if (mDepthView != null) {
            mDepthView.a(bidFixed, askFixed);
        }
    }
}
