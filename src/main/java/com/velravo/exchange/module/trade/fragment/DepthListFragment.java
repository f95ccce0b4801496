/*
 * Shows the order-book depth as a vertical RecyclerView list fed by a DepthDataSource, with price
 * and volume formats taken from the market's Tickers. setDataSource registers this fragment as the
 * source's list listener. onDepthUpdate then wraps the bids and asks into a c and hands it to the
 * adapter through TradeManager.runTask. onVisibilityChanged reloads the source's stored data when
 * the list becomes visible. A MarketChangeEvent swaps in the formats for the new market, and a
 * scroll listener shows or hides the bottom hint view.
 */
package com.velravo.exchange.module.trade.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.velravo.exchange.lib.util.DecimalFormats;
import com.velravo.exchange.module.bean.Tickers;
import com.velravo.exchange.module.global.event.MarketChangeEvent;
import com.velravo.exchange.module.market.MarketDataManager;
import com.velravo.exchange.module.trade.TradeConfig;
import com.velravo.exchange.module.trade.TradeManager;
import com.velravo.exchange.module.trade.adapter.DepthListAdapter;
import com.velravo.exchange.module.trade.data.DepthDataSource;
import com.dorsadex.exchange.R;
import com.obrerix.ikvstockchart.depthview.OrderItem;
import com.obrerix.ikvstockchart.depthview.c;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DepthListFragment extends BaseFragment implements DepthDataSource.DepthUpdateListener {

    @BindView(R.id.jn)
    RecyclerView mRecyclerView;
    @BindView(R.id.u8)
    View mVListBottom;

    private String marketId;
    /**
     * Defaults of 8 price and 2 volume decimals are used until loadTickers finds a ticker;
     * bid_fixed then sets the price format and ask_fixed the volume format.
     */
    private DecimalFormat priceFormat = DecimalFormats.forPrice(8);
    private DecimalFormat volumeFormat = DecimalFormats.forVolume(2);
    /**
     * Null until initView, and onDepthUpdate, onVisibilityChanged and refreshAdapter ignore calls
     * until it exists.
     */
    private DepthListAdapter adapter;
    private DepthDataSource dataSource;

    public DepthListFragment() {
    }

    public static DepthListFragment newInstance(String marketId) {
        DepthListFragment fragment = new DepthListFragment();
        Bundle args = new Bundle();
        args.putString("marketId", marketId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ce;
    }

    /**
     * Registers this fragment as the source's list listener; a null source throws
     * NullPointerException here.
     */
    public void setDataSource(DepthDataSource dataSource) {
        this.dataSource = dataSource;
        dataSource.setListListener(this);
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
        // Delivered on the main thread; reloads the formats for the new market and pushes them
        // into the existing adapter.
        loadTickers(e.getMarketId());
        resetState();
    }

    private void resetState() {
    }

    @Override
    protected void initView() {
        // Runs before the adapter exists, so it only sets the format fields that the adapter
        // constructor below receives.
        loadTickers(marketId);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(l());
        mLayoutManager.b(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        RecyclerView.m pool = new RecyclerView.m();
        pool.a(0, 20);
        mRecyclerView.setRecycledViewPool(pool);

        adapter = new DepthListAdapter(l(), priceFormat, volumeFormat);
        mRecyclerView.setAdapter(adapter);

        // hide the bottom hint once the list rests on its last item
        mRecyclerView.setOnScrollListener(new RecyclerView.l() {
            @Override
            public void a(RecyclerView recyclerView, int newState) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Visibility is decided only when scrolling stops; any other state change leaves
                // the hint as it is.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (manager.p() == manager.H() - 1) {
                        mVListBottom.setVisibility(View.INVISIBLE);
                    } else {
                        mVListBottom.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void a(RecyclerView recyclerView, int dx, int dy) {
                // Every scroll callback makes the hint visible again, so only the idle check above
                // can hide it.
                mVListBottom.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onDepthUpdate(List<OrderItem> bids, List<OrderItem> asks, boolean updateImmediately) {
        if (adapter == null) {
            return;
        }

        // Refreshes only when al() and v() both hold, unless updateImmediately forces it;
        // onVisibilityChanged later catches up on skipped updates.
        if ((al() && v()) || updateImmediately) {
            refreshAdapter(bids, asks);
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

    @Override
    public void A() {
        super.A();
        resetState();
    }

    @Override
    void onVisibilityChanged(boolean visible) {
        if (visible && adapter != null && dataSource != null) {
            c data = dataSource.getDepthData();
            if (data == null) {
                return;
            }
            // Makes the same two adapter calls as refreshAdapter, but runs them directly instead
            // of through runTask.
            adapter.setDepthData(data);
            adapter.c();
        }
    }

    private void release() {

    }

    private void refreshAdapter(List<OrderItem> bids, List<OrderItem> asks) {
        if (adapter == null) {
            return;
        }
        TradeManager.getInstance().runTask(4, () -> {
            // The adapter is checked again inside the task, which need not run at once.
            if (adapter != null) {
                c data = new c(bids, asks);
                adapter.setDepthData(data);
                adapter.c();
            }
        });
    }

    private void loadTickers(String marketId) {
        // marketId changes even when the lookup fails; then the error is logged under the tag
        // "DepthList" and the previous formats stay.
        this.marketId = marketId;
        ArrayMap<String, Tickers> arrayMap = MarketDataManager.getInstance().getTickersArrayMap();
        if (arrayMap == null) {
            Log.e("DepthList", "getTickersArrayMap null");
            return;
        }
        Tickers tickers = arrayMap.get(marketId);
        if (tickers == null) {
            Log.e("DepthList", "getTickersArrayMap can not find tickers by marketId:" + marketId);
            return;
        }
        this.priceFormat = DecimalFormats.forPrice(tickers.getBid_fixed());
        this.volumeFormat = DecimalFormats.forVolume(tickers.getAsk_fixed());
        if (adapter != null) {
            // An adapter built earlier gets the new formats; before initView the fields alone
            // carry them into the adapter constructor.
            adapter.setFormats(priceFormat, volumeFormat);
        }
    }
}
