/*
 * Shows a live order book for one market as rows of bids and asks. handleArguments picks the
 * market id and looks up its depth source. initViews takes number formats and precision choices
 * from the market's ticker, builds the list and registers for updates. Each onUpdate stores the
 * newest DepthData and may queue a Handler refresh, which regroups both sides by the chosen number
 * of decimal digits and hands the result to the adapter.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.chart.depthview.OrderItem;
import com.dorsadex.chart.depthview.DepthData;
import com.dorsadex.core.util.NumberFormatUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.base.BaseFragment;
import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.module.market.MarketNames;
import com.dorsadex.exchange.module.market.order.OrderItemUtils;
import com.dorsadex.exchange.module.market.feed.cache.DataListener;
import com.dorsadex.exchange.module.market.feed.cache.DepthSource;
import com.dorsadex.exchange.module.market.feed.cache.SourceRegistry;
import com.dorsadex.exchange.module.trade.adapter.DepthListAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DepthListFragment extends BaseFragment implements DataListener<DepthData>, OrderPrecisionSelectFragment.PrecisionSelectListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_precision)
    TextView mTvPrecision;
    @BindView(R.id.v_list_bottom)
    View mVListBottom;

    private DepthListAdapter depthAdapter;
    /**
     * Latest snapshot from onUpdate. The refresh runnable reads this field when it runs, not when
     * it is queued, so a later snapshot replaces an earlier one before drawing.
     */
    private DepthData depthData;
    private final ArrayList<Integer> precisionOptions = new ArrayList<>();

    /**
     * The no-argument Handler constructor binds it to the Looper of the thread that constructs the
     * fragment.
     */
    private DepthRefreshHandler uiHandler = new DepthRefreshHandler();
    private boolean firstRefresh = true;

    private DecimalFormat bidFormat = NumberFormatUtils.createGroupedFormat(8);
    private DecimalFormat askFormat = NumberFormatUtils.createOptionalFormat(2);

    private String marketId = null;
    private int precisionDigits;

    /**
     * Depth feed for marketId. It is assigned in handleArguments, which has to run before
     * initViews, onResume or onPause dereference it.
     */
    private DepthSource subscription;

    public static DepthListFragment newInstance(String marketId) {
        DepthListFragment fragment = new DepthListFragment();

        Bundle bundle = new Bundle();
        bundle.putString("marketId", marketId);
        fragment.setArguments(bundle);

        return fragment;
    }

    private void subscribe() {
        subscription.addListener(this);
    }

    /**
     * Does nothing until both an adapter and a snapshot exist. Otherwise it queues a message whose
     * Runnable regroups and redraws the snapshot.
     */
    private void scheduleRefresh() {
        if (depthAdapter == null) {
            return;
        }

        if (depthData == null) {
            return;
        }

        // post the refresh through the handler, replacing any pending one
        Runnable r = () -> {
            if (depthAdapter != null) {
                List<OrderItem> bids = OrderItemUtils.aggregateByPrice(depthData.getBids(), false, precisionDigits);
                List<OrderItem> asks = OrderItemUtils.aggregateByPrice(depthData.getAsks(), true, precisionDigits);
                OrderItemUtils.markMine(bids, asks, precisionDigits, 20, 20);
                DepthData newData = new DepthData(bids, asks);
                depthAdapter.setData(newData);
                depthAdapter.notifyDataSetChanged();
            }
        };
        // Drops a refresh still queued as a what-1 message; nothing is lost because the runnable
        // reads depthData when it runs. Once handleMessage has reposted a runnable,
        // removeMessages(1) no longer matches it.
        if (uiHandler.hasMessages(1)) {
            uiHandler.removeMessages(1);
        }
        Message msg = uiHandler.obtainMessage(1, r);
        // Example: the first update queues a refresh 200 ms out. If a second update arrives within
        // that time, firstRefresh is already false, so the delayed message is removed and replaced
        // by one sent at once.
        if (firstRefresh) {
            firstRefresh = false;
            uiHandler.sendMessageDelayed(msg, 200);
        } else {
            uiHandler.sendMessage(msg);
        }
    }

    private void unsubscribe() {
        subscription.removeListener(this);
    }

    @Override
    public void onPrecisionSelected(int index) {
        // An index past the end of precisionOptions is ignored. Here the new digit count only
        // changes the label; the rows regroup at the next scheduled refresh.
        if (index >= precisionOptions.size()) {
            return;
        }
        precisionDigits = precisionOptions.get(index);
        mTvPrecision.setText(getResources().getString(R.string.exchange_order_precision_format, precisionDigits));
    }

    @Override
    protected void initViews() {
        applyMarketPrecision(marketId);

        // setup order list
        {
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(RecyclerView.VERTICAL);
            mRecyclerView.setLayoutManager(manager);

            // size the recycled view pool
            RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
            viewPool.setMaxRecycledViews(0, 20);
            mRecyclerView.setRecycledViewPool(viewPool);

            depthAdapter = new DepthListAdapter(getContext(), bidFormat, askFormat);
            mRecyclerView.setAdapter(depthAdapter);

            mRecyclerView.setOnScrollListener(new DepthScrollListener(this));

            subscription.addListener(this);
            subscription.forceNotify();
        }
    }

    @OnClick(R.id.tv_precision)
    public void onOrderPrecisionClick() {
        if (isAdded()) {
            OrderPrecisionSelectFragment selectFragment = OrderPrecisionSelectFragment.newInstance(precisionOptions);
            selectFragment.show(getChildFragmentManager(), "order_precision");
            selectFragment.setListener(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        subscribe();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list_horizontal;
    }

    @Override
    protected void handleArguments(@Nullable Bundle bundle) {
        String id;
        if (bundle == null) {
            id = MarketNames.getDefaultSymbol();
        } else {
            id = bundle.getString("marketId");
            if (TextUtils.isEmpty(id)) {
                id = MarketNames.getDefaultSymbol();
            }
        }
        // The argument id is used only while no market is set, so an existing marketId is kept,
        // and the depth source is looked up for the id that is kept. A missing bundle or an empty
        // id falls back to MarketNames.getDefaultSymbol().
        if (marketId == null) {
            marketId = id;
        }

        subscription = SourceRegistry.getInstance().getDepthSource(marketId);
    }

    @Override
    public void onUpdate(DepthData data, boolean fromCache) {
        if (depthAdapter == null) {
            return;
        }
        if (data == null) {
            return;
        }
        depthData = data;
        // Cached data is queued even when the fragment is not visible; live data while hidden is
        // stored but not drawn.
        if (isVisible() || fromCache) {
            scheduleRefresh();
        }
    }

    /**
     * Without a ticker for the market, the existing formats stay, starting from the field
     * initializers. Options count down from the bid format's maximum fraction digits, at most four
     * and never below zero: 2 gives 2, 1, 0 and 6 gives 6, 5, 4, 3.
     */
    private void applyMarketPrecision(String marketId) {
        this.marketId = marketId;

        ArrayMap<String, Tickers> tickers = MarketDataManager.getInstance().getTickers();
        if (tickers != null) {
            Tickers tickersBean = tickers.get(marketId);
            if (tickersBean != null) {
                bidFormat = NumberFormatUtils.createGroupedFormat(tickersBean.getBid_fixed());
                askFormat = NumberFormatUtils.createOptionalFormat(tickersBean.getAsk_fixed());

                if (depthAdapter != null) {
                    depthAdapter.setFormats(bidFormat, askFormat);
                }
            }
        }

        precisionDigits = bidFormat.getMaximumFractionDigits();
        mTvPrecision.setText(getResources().getString(R.string.exchange_order_precision_format, precisionDigits));

        precisionOptions.clear();
        int fd = precisionDigits;
        for (int i = 0; i < 4 && fd >= 0; i++, fd--) {
            precisionOptions.add(fd);
        }

    }

    /**
     * A what-1 message carries a Runnable in obj, which handleMessage posts back to this handler
     * so it runs on a later pass of the same Looper; other what values are ignored.
     */
    private static class DepthRefreshHandler extends Handler {
        DepthRefreshHandler() {
            // do nothing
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

}
