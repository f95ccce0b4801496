/*
 * Shows the order-book depth chart for one market and redraws it as depth updates arrive.
 * initViews sets decimal digits from the market's ticker, then subscribes to that market's
 * last-price and depth sources; onDestroy unsubscribes. Each update is stored in depthData. It is
 * queued on a Handler only when the fragment is visible or the data comes from cache, so only the
 * newest pending redraw runs. onResume replays the stored data as a cached update, so a chart that
 * was hidden catches up.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.dorsadex.chart.depthview.DepthData;
import com.dorsadex.chart.depthview.DepthView;
import com.dorsadex.core.util.NumberParser;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.base.BaseFragment;
import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.module.market.feed.cache.DataListener;
import com.dorsadex.exchange.module.market.feed.cache.SourceRegistry;

public class DepthChartFragment extends BaseFragment implements DataListener<DepthData> {

    @BindView(R.id.depth_view)
    DepthView mDepthView;

    private String marketId = null;
    private DepthData depthData;

    /**
     * Taken from the last-price source and passed to setData with each redraw; it is reset to 0 on
     * subscribe until the first price arrives.
     */
    private float priceStep = 0;
    /**
     * These defaults stay in use when no ticker for the market is found.
     */
    private int bidDecimals = 8;
    private int askDecimals = 2;

    private DepthRedrawHandler redrawHandler = new DepthRedrawHandler();
    /**
     * Only the first redraw is delayed, by 200 ms; later ones are sent at once.
     */
    private boolean firstDraw = true;

    public static DepthChartFragment newInstance(String marketId) {
        DepthChartFragment fragment = new DepthChartFragment();
        Bundle args = new Bundle();
        args.putString("marketId", marketId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only stores the parsed price; it takes effect at the next depth redraw and does not start
     * one itself.
     */
    private final DataListener priceListener = (DataListener<String>) (value, fromCache) -> {
        priceStep = NumberParser.toFloat(value);
    };

    /**
     * Must be matched by unsubscribeMarket with the same marketId, since sources are looked up by
     * it both times.
     */
    private void subscribeMarket() {
        priceStep = 0;
        SourceRegistry.getInstance().getLastPriceSource(marketId)
                .addListener(priceListener);

        SourceRegistry.getInstance().getDepthSource(marketId)
                .addListener(this);
        // The source sends its snapshot to its first listener only.
        SourceRegistry.getInstance().getDepthSource(marketId).forceNotify();
    }

    private void unsubscribeMarket() {

        SourceRegistry.getInstance().getLastPriceSource(marketId)
                .removeListener(priceListener);
        SourceRegistry.getInstance().getDepthSource(marketId)
                .removeListener(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chart_of_depth;
    }

    @Override
    protected void handleArguments(@Nullable Bundle bundle) {

        if (bundle != null) {
            marketId = bundle.getString("marketId");
        }


    }

    @Override
    protected void initViews() {

        // Digits are set again here because applyPrecision touches the view only when a ticker
        // exists; this line also applies the defaults.
        applyPrecision(marketId);
        mDepthView.setDigits(bidDecimals, askDecimals);

        subscribeMarket();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribeMarket();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes fromCache true so the visibility check is skipped. Before the first update
        // depthData is null and onUpdate returns at once.
        onUpdate(depthData, true);
    }

    @Override
    public void onUpdate(DepthData value, boolean fromCache) {

        if (mDepthView == null || value == null) {
            return;
        }

        depthData = value;

        // While hidden, live data is still stored but not drawn; onResume draws it later.
        if (!isVisible() && !fromCache) {
            return;
        }

        Runnable refreshAction;

        refreshAction = () -> {
            if (mDepthView != null) {
                // The view gets a new DepthData built from the bids and asks, not the received
                // object itself.
                DepthData clone = new DepthData(value.getBids(), value.getAsks());
                mDepthView.setData(priceStep, clone);
                mDepthView.refresh();
            }
        };

        // Drop a pending redraw so only the latest data gets drawn
        if (redrawHandler.hasMessages(1)) {
            redrawHandler.removeMessages(1);
        }
        Message message = redrawHandler.obtainMessage(1, refreshAction);
        // For example, the first update is queued for 200 ms later. If another arrives first, it
        // removes that message and is sent without delay.
        if (firstDraw) {
            firstDraw = false;
            redrawHandler.sendMessageDelayed(message, 200);
        } else {
            redrawHandler.sendMessage(message);
        }
    }

    private void applyPrecision(String marketId) {

        ArrayMap<String, Tickers> tickerMap = MarketDataManager.getInstance().getTickers();
        if (tickerMap != null) {
            Tickers tik = tickerMap.get(marketId);
            if (tik != null) {
                bidDecimals = tik.getBid_fixed();
                askDecimals = tik.getAsk_fixed();

                if (mDepthView != null) {
                    mDepthView.setDigits(bidDecimals, askDecimals);
                }
            }
        }
    }

    /**
     * Bound to the looper of the thread that creates the fragment. For what 1 it posts the carried
     * Runnable back to that queue instead of running it inside handleMessage.
     */
    private static class DepthRedrawHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Runnable action = (Runnable) msg.obj;
                post(action);
            }
        }
    }
}
