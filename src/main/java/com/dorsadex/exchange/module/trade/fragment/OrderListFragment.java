/*
 * Shows the order book for the market held by BaseOrderFragment and passes the last traded price
 * to the adapter with it. subscribeMarket and unsubscribeMarket attach and detach a last-price
 * listener and this fragment as a depth listener. Each depth update is stored and may queue a
 * Handler refresh that regroups bids and asks by the chosen precision. loadMarket resets the
 * price, hints, precision choices and display mode for a new market.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.chart.depthview.OrderItem;
import com.dorsadex.chart.depthview.DepthData;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.module.market.order.OrderItemUtils;
import com.dorsadex.exchange.module.market.feed.cache.DataListener;
import com.dorsadex.exchange.module.market.feed.cache.SourceRegistry;
import com.dorsadex.exchange.module.trade.adapter.OrderListAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseOrderFragment implements DataListener<DepthData> {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_order_type)
    TextView mTvOrderType;
    @BindView(R.id.tv_precision)
    TextView mTvPrecision;
    @BindView(R.id.tv_price_tip)
    TextView mTvPriceTip;
    @BindView(R.id.tv_amount_tip)
    TextView mTvAmountTip;

    private OrderListAdapter adapter;
    private DepthData depthData;
    private int precision;
    /**
     * volatile, so a value written by the price listener on one thread is seen by the refresh
     * runnable on another; "0.0" stands until a price is known.
     */
    private volatile String lastPrice = "0.0";

    private final ArrayList<Integer> precisionOptions = new ArrayList<>();

    private RefreshHandler uiHandler = new RefreshHandler();
    private boolean firstRefresh = true;

    /**
     * Posts the Runnable carried by a what-1 message back to itself, so it runs on a later pass of
     * this handler's Looper.
     */
    private static class RefreshHandler extends Handler {
        RefreshHandler() {
            super();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    this.post((Runnable) msg.obj);
                    break;
            }
        }
    }

    /**
     * Does nothing until both an adapter and a snapshot exist. The runnable reads depthData,
     * precision and lastPrice when it runs, so dropping a still-queued what-1 message loses
     * nothing. Only the first refresh waits 200 ms; later ones are sent at once.
     */
    private void scheduleRefresh2() {
        if (adapter == null) {
            return;
        }

        if (depthData == null) {
            return;
        }

        // post the refresh through the handler, replacing any pending one
        Runnable r = () -> {
            if (adapter != null) {
                List<OrderItem> bids = OrderItemUtils.aggregateByPrice(depthData.getBids(), false, precision);
                List<OrderItem> asks = OrderItemUtils.aggregateByPrice(depthData.getAsks(), true, precision);
                OrderItemUtils.markMine(bids, asks, precision, 20, 20);
                DepthData newData = new DepthData(bids, asks);
                adapter.setData(newData, lastPrice);
                adapter.notifyDataSetChanged();
            }
        };
        if (uiHandler.hasMessages(1)) {
            uiHandler.removeMessages(1);
        }
        Message msg = uiHandler.obtainMessage(1, r);
        if (firstRefresh) {
            firstRefresh = false;
            uiHandler.sendMessageDelayed(msg, 200);
        } else {
            uiHandler.sendMessage(msg);
        }
    }

    /**
     * Kept in one field so unsubscribeMarket removes the same listener object that subscribeMarket
     * added; it copies each value into lastPrice.
     */
    private final DataListener priceListener = (DataListener<String>) (value, fromCache) -> lastPrice = value;

    @Override
    void subscribeMarket(String marketId) {
        // The listener is added before forceNotify is called on the source, so it is registered by
        // the time that call runs.
        SourceRegistry.getInstance().getLastPriceSource(marketId).addListener(priceListener);
        SourceRegistry.getInstance().getLastPriceSource(marketId).forceNotify();
        SourceRegistry.getInstance().getDepthSource(marketId).addListener(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // setup order list
        {
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(RecyclerView.VERTICAL);
            mRecyclerView.setLayoutManager(manager);

            // size the recycled view pool per view type
            RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
            // Pool limits per adapter view type: up to ten holders of type 0 and one of type 1.
            viewPool.setMaxRecycledViews(0, 10);
            viewPool.setMaxRecycledViews(1, 1);
            mRecyclerView.setRecycledViewPool(viewPool);
            int pri = getResources().getColor(R.color.tabSelected);
            int green = getResources().getColor(R.color.green);
            int red = getResources().getColor(R.color.red);
            adapter = new OrderListAdapter(getContext(), pri, green, red);
            adapter.setSymbol(marketId);
            mRecyclerView.setAdapter(adapter);
        }

        mTvOrderType.setText(R.string.market_kb_deep);
    }

    @Override
    void unsubscribeMarket(String marketId) {
        SourceRegistry.getInstance().getLastPriceSource(marketId).removeListener(priceListener);
        SourceRegistry.getInstance().getDepthSource(marketId).removeListener(this);
    }

    @OnClick(R.id.tv_precision)
    public void onOrderPrecisionClick() {
        if (getFragmentManager() == null) {
            return;
        }
        if (isAdded()) {
            OrderPrecisionSelectFragment selectFragment = OrderPrecisionSelectFragment.newInstance(precisionOptions);
            selectFragment.show(getFragmentManager(), "order_precision");
            AppAnalytics.logTrigger(3015);
            // An index past the options list is ignored. The new precision updates the label now
            // and the rows at the next refresh.
            selectFragment.setListener(index -> {
                if (index >= precisionOptions.size()) {
                    return;
                }
                precision = precisionOptions.get(index);
                mTvPrecision.setText(getResources().getString(R.string.exchange_order_precision_format, precision));
            });
        }
    }

    @OnClick(R.id.tv_order_type)
    public void onOrderTypeClick() {
        if (getFragmentManager() == null) {
            return;
        }
        if (isAdded()) {
            OrderTypeSelectFragment selectFragment = OrderTypeSelectFragment.newInstance();
            selectFragment.show(getFragmentManager(), "order_type");
            AppAnalytics.logTrigger(3016);
            selectFragment.setListener(this::setOrderType);
        }
    }

    @Override
    public void onUpdate(DepthData data, boolean fromCache) {
        if (adapter == null) {
            return;
        }
        if (data == null) {
            return;
        }
        depthData = data;
        // Hidden fragments still store each snapshot, but only cached data is queued while not
        // visible.
        if (isVisible() || fromCache) {
            scheduleRefresh2();
        }
    }

    /**
     * Does nothing before the adapter and label exist. Types 2 and 3 have their own labels; 1 and
     * any other value show the depth label.
     */
    private void setOrderType(int type) {
        if (adapter == null || mTvOrderType == null) {
            return;
        }

        adapter.setDisplayMode(type);

        switch (type) {
            case 2:
                mTvOrderType.setText(R.string.market_kb_priceSelect);
                break;

            case 3:
                mTvOrderType.setText(R.string.market_kb_volumeSelect);
                break;

            default:
                mTvOrderType.setText(R.string.market_kb_deep);
                break;
        }
    }

    @Override
    protected void loadMarket(String marketId) {
        if (!isAdded()) {
            return;
        }
        if (TextUtils.isEmpty(marketId)) {
            return;
        }

        // Reset first, so a market without a ticker in the copied map shows "0.0" instead of the
        // previous market's price.
        lastPrice = "0.0";
        // look the ticker up in a copy of the shared map
        Tickers tickers = new ArrayMap<>(MarketDataManager.getInstance().getTickers()).get(marketId);
        if (tickers != null) {
            lastPrice = tickers.getLast();
        }

        // Runs after lastPrice is set; the lines below read activity, quoteCurrency, baseCurrency
        // and priceFormat from the base class.
        super.loadMarket(marketId);

        String priceTips = activity.getResources().getString(R.string.price_ssx, quoteCurrency);
        mTvPriceTip.setHint(priceTips);

        String amtTips = activity.getResources().getString(R.string.exchange_trade_amt, baseCurrency);
        mTvAmountTip.setHint(amtTips);

        // Options count down from priceFormat's maximum fraction digits, at most four and never
        // below zero: 4 gives 4, 3, 2, 1 and 1 gives 1, 0.
        precision = priceFormat.getMaximumFractionDigits();
        mTvPrecision.setText(activity.getResources().getString(R.string.exchange_order_precision_format, precision));

        precisionOptions.clear();
        int fd = precision;
        for (int i = 0; i < 4 && fd >= 0; i++, fd--) {
            precisionOptions.add(fd);
        }

        // Each market load that passes the checks above returns to display type 1 and the depth
        // label.
        setOrderType(1);
        if (adapter != null) {
            // Null data clears the old market's rows until new depth arrives, while the new
            // lastPrice is handed over at once.
            adapter.setData(null, lastPrice);
            adapter.setSymbol(marketId);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

}
