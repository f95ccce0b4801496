/*
 * Shows a candlestick chart for one market and interval type, both read from the fragment
 * arguments. initViews sets the price and amount decimal formats from the shared ticker map,
 * attaches the chart listener, and subscribes dataListener to the source that SourceRegistry gives
 * for the market and type. updateEntrySet keeps the latest data set and, when allowed, hands it to
 * the view. Redraws then go through a Handler that keeps at most one refresh pending, and the
 * first one is delayed. A popup built on the first highlight shows the details of a touched entry.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.dorsadex.chart.klineview.KLineListener;
import com.dorsadex.chart.klineview.entity.KLineData;
import com.dorsadex.chart.klineview.entity.KLineEntry;
import com.dorsadex.core.util.DisplayUtils;
import com.dorsadex.core.util.NumberFormatUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.base.BaseFragment;
import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.module.market.feed.cache.DataListener;
import com.dorsadex.exchange.module.market.feed.cache.KlineSource;
import com.dorsadex.exchange.module.market.feed.cache.SourceRegistry;
import com.dorsadex.exchange.module.trade.widget.KLineHighlightView;
import com.dorsadex.exchange.module.trade.widget.TradeKLineLayout;
import com.zyyoona7.lib.EasyPopup;

import java.text.DecimalFormat;

public class KLineChartFragment extends BaseFragment {

    @BindView(R.id.kline_view)
    TradeKLineLayout mkLineLayout;

    /**
     * Interval code used when the argument is missing or zero; setKlineType treats 11 as the one
     * value that resets the layout's decorations instead of attaching them.
     */
    private int klineType = 11;
    private String marketId = null;

    /**
     * Fallback formats with 8 and 4 decimals, kept whenever the shared ticker map has no entry for
     * the market.
     */
    private DecimalFormat priceFormat = NumberFormatUtils.createDecimalFormat(8);
    private DecimalFormat amountFormat = NumberFormatUtils.createDecimalFormat(4);

    /**
     * Type of the last data set drawn; starting at -1 makes the first draw count as a type change,
     * so that draw resets the scroll.
     */
    private int lastKlineType = -1;
    private RunnableHandler handler = new RunnableHandler();
    private boolean firstUpdate = true;

    /**
     * Last data set received, kept even when it was not drawn so onResume can draw it again.
     */
    private KLineData entrySet;
    private KlineSource klineDataLoader;

    private final KLineListener klineListener = new KLineChartListener(this);
    private KLineHighlightView highlightView;
    EasyPopup popupWindow = null;

    final DataListener dataListener = new KLineSelectionCallback(this);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trade_kline;
    }

    // Runs the Runnable carried by a message with what == 1.
    private static class RunnableHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Runnable runnable = (Runnable) msg.obj;
                // Posting the runnable instead of running it here defers it to a later pass of the
                // looper of the thread that created the fragment.
                this.post(runnable);
            }
        }
    }

    @Override
    protected void initViews() {
        // Runs before the renderer format is set below, so the chart starts with the market's
        // precision whenever a ticker exists.
        applyMarketTickers(marketId);
        mkLineLayout.setKLineHandler(klineListener);
        // The data source is subscribed only here, because setKlineType returns early while the
        // layout is still unbound.
        reapplyKlineType();
        mkLineLayout.getKLineView().getRender().setValueFormat(priceFormat);
    }

    private void applyMarketTickers(String market) {
        marketId = market;
        Tickers tickers;
        ArrayMap<String, Tickers> tickersMap = MarketDataManager.getInstance().getTickers();
        if (tickersMap != null &&
                (tickers = tickersMap.get(market)) != null) {
            // Prices take the bid precision and amounts the ask precision, from the same helper
            // that builds the 8 and 4 decimal defaults.
            priceFormat = NumberFormatUtils.createDecimalFormat(tickers.getBid_fixed());
            amountFormat = NumberFormatUtils.createDecimalFormat(tickers.getAsk_fixed());
            if (mkLineLayout != null) {
                mkLineLayout.getKLineView().getRender().setValueFormat(priceFormat);
            }
        }
    }

    /**
     * Before the layout is bound, this only stores the type. Afterwards, dataListener is removed
     * from the old source before the source for this market and type gains it, so two sources
     * never feed one chart. The listener is added before forceNotify, so whatever that call
     * triggers reaches this chart.
     */
    public void setKlineType(int type) {
        klineType = type;
        if (mkLineLayout == null) {
            return;
        }

        if (type != 11) {
            mkLineLayout.attachDecorations();
        } else {
            mkLineLayout.resetDecorations();
        }

        if (klineDataLoader != null) {
            klineDataLoader.removeListener(dataListener);
        }

        klineDataLoader = SourceRegistry.getInstance().getKlineSource(marketId, type);
        klineDataLoader.addListener(dataListener);
        klineDataLoader.forceNotify();
    }

    public static KLineChartFragment newInstance(String marketId, int klineType) {
        KLineChartFragment fragment = new KLineChartFragment();
        Bundle bundle = new Bundle();
        bundle.putString("marketId", marketId);
        // These keys must match the ones handleArguments reads.
        bundle.putInt("kline_type", klineType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleArguments(@Nullable Bundle arguments) {
        if (arguments == null) {
            return;
        }
        marketId = arguments.getString("marketId");
        klineType = arguments.getInt("kline_type");
        // Bundle.getInt returns 0 for a missing key, so an absent type and a zero type both fall
        // back to 11.
        if (klineType == 0) {
            klineType = 11;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        unregisterDataListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing true for isLoadMore skips the visibility check in updateEntrySet. The next line
        // relies on setKlineType having assigned klineDataLoader during initViews.
        updateEntrySet(entrySet, true);
        klineDataLoader.resubscribe(dataListener);
    }

    void showHighlight(KLineEntry entry) {
        // The popup is built once, on the first highlight; its formats are the ones current at
        // that moment, and later calls show the new entry, reopening the popup if it was closed.
        if (popupWindow == null) {
            highlightView = new KLineHighlightView(getActivity(), null);
            highlightView.setFormats(priceFormat, amountFormat);
            popupWindow = new EasyPopup(getContext());
            // -1 and -2 are the Android MATCH_PARENT and WRAP_CONTENT sizes: full width, with a
            // height that fits the content.
            popupWindow.setContentView(highlightView, -1, -2);
            popupWindow.setFocusAndOutsideEnable(true);
            popupWindow.createPopup();
        }
        if (!popupWindow.isShowing()) {
            // The negative margin lifts the popup by 36 dp relative to the anchor layout.
            int topMargin = -DisplayUtils.dpToPx(36f) + 0;
            popupWindow.showAtAnchorView(mkLineLayout, 3, 0, 0, topMargin);
        }
        highlightView.show(entry);
    }

    private void unregisterDataListener() {
        klineDataLoader.removeListener(dataListener);
    }

    /**
     * Returns without storing anything when the layout is unbound or the set is null. Otherwise it
     * stores the set and draws it only when isLoadMore is true or the fragment is visible.
     * resetScroll is true only when the type differs from the last one drawn: drawing type 11
     * after -1 resets the scroll, while a later update of type 11 keeps the user's scroll
     * position.
     */
    void updateEntrySet(KLineData set, boolean isLoadMore) {
        if (mkLineLayout == null || set == null) return;
        entrySet = set;
        if (!isLoadMore && !isVisible()) {
            return;
        }
        mkLineLayout.getKLineView().setEntrySet(set);
        boolean resetScroll = lastKlineType != klineType;
        lastKlineType = klineType;
        refreshChart(resetScroll);
    }

    /**
     * A queued message with what 1 is removed before the new one is sent, so a burst of updates
     * redraws once with the latest flag. Only the very first refresh waits 200 ms; every later one
     * is sent at once.
     */
    private void refreshChart(boolean resetScroll) {
        if (mkLineLayout == null) {
            return;
        }
        Runnable runnable = () -> {
            // Checked again here because the view binding can clear the layout before the message
            // runs.
            if (mkLineLayout != null) {
                mkLineLayout.getKLineView().refresh(resetScroll);
            }
        };
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
        Message msg = handler.obtainMessage(1, runnable);
        if (firstUpdate) {
            firstUpdate = false;
            handler.sendMessageDelayed(msg, 200);
        } else {
            handler.sendMessage(msg);
        }
    }

    private void reapplyKlineType() {
        if (mkLineLayout == null) {
            return;
        }
        setKlineType(klineType);
    }

}
