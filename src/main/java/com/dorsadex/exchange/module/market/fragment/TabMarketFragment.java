/*
 * Hosts a tab strip bound to a ViewPager of market pages and feeds those pages live tickers and
 * zone categories. While visible, it registers a TickersListener with MarketDataManager and a zone
 * callback with AccountManager, and it removes both when hidden. Ticker changes reach
 * TickersHandler as message 1 through TickersForwarder, and the handler calls updateTickers.
 * updateTickers copies the map into the pager adapter and refreshes the page at selectedTab.
 * handleArguments must run before updateTickers because it creates the handler, and initViews must
 * run first too because it creates the pager adapter.
 */
package com.dorsadex.exchange.module.market.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.app.TickersListener;
import com.dorsadex.exchange.base.BaseFragment;
import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.module.global.widget.CustomParentViewPager;
import com.dorsadex.exchange.module.market.activity.MarketSearchActivity;
import com.dorsadex.exchange.module.market.adapter.MarketPagerAdapter;
import com.dorsadex.exchange.module.account.manager.AccountManager;
import com.dorsadex.exchange.module.account.manager.MarketListener;
import com.dorsadex.exchange.prefs.AppPrefs;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.TreeMap;

public class TabMarketFragment extends BaseFragment {

    public static TabMarketFragment newInstance() {
        return new TabMarketFragment();
    }

    @BindView(R.id.index_zone_tab)
    TabLayout indexZoneTab;
    @BindView(R.id.index_market_vp)
    CustomParentViewPager indexMarketVp;

    MarketPagerAdapter pagerAdapter;

    TickersHandler handler;

    /**
     * Holds the fragment weakly so a queued message does not keep it alive. Messages other than 1,
     * and empty maps, are dropped.
     */
    static class TickersHandler extends Handler {

        final WeakReference<TabMarketFragment> fragmentRef;

        TickersHandler(TabMarketFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                @SuppressWarnings("unchecked")
                ArrayMap<String, Tickers> tickers = (ArrayMap<String, Tickers>) msg.obj;
                TabMarketFragment fragment = fragmentRef.get();
                if (fragment != null && !CommonUtils.isEmpty(tickers)) {
                    fragment.updateTickers(tickers);
                }
            }

        }
    }

    /**
     * Reads this fragment's handler and tickers fields to decide when and how to post each
     * snapshot.
     */
    final TickersListener tickersListener = new TickersForwarder(this);

    private TreeMap<String, Set<String>> zoneMap = new TreeMap<>();
    /**
     * Set in initViews, so after that TickersForwarder posts a new snapshot 1500 ms later instead
     * of at once.
     */
    ArrayMap<String, Tickers> tickers;
    int selectedTab;

    /**
     * Replaces the whole category map and refreshes only the selected page.
     */
    MarketListener zoneCallback = categories -> {
        zoneMap = categories;
        pagerAdapter.setCategories(zoneMap);
        pagerAdapter.updateFragment(selectedTab);
    };

    @Override
    public void onPause() {
        super.onPause();
        dispatchUserVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchUserVisible(true);
        AppAnalytics.logTrigger(2000);
        tickers = new ArrayMap<>(MarketDataManager.getInstance().getTickers());
        updateTickers(tickers);
    }

    @OnClick(R.id.market_search)
    public void onSearchClick() {
        MarketSearchActivity.startFromFragment(this);
    }

    @Override
    public void dispatchUserVisible(boolean visible) {
        super.dispatchUserVisible(visible);
        if (visible) {
            // Returns without registering when this fragment is not the user-visible one.
            if (!getUserVisibleHint())
                return;
            MarketDataManager.getInstance().addListener(tickersListener);
            AccountManager.getInstance().addListener(zoneCallback);
            AccountManager.getInstance().refresh();
            tickers = new ArrayMap<>(MarketDataManager.getInstance().getTickers());
            updateTickers(tickers);
        } else {
            AccountManager.getInstance().removeListener(zoneCallback);
            MarketDataManager.getInstance().removeListener(tickersListener);
        }
    }

    @Override
    protected void initViews() {
        pagerAdapter = new MarketPagerAdapter(getChildFragmentManager(), activity);
        indexMarketVp.setAdapter(pagerAdapter);
        indexMarketVp.setOffscreenPageLimit(3);
        indexZoneTab.setupWithViewPager(indexMarketVp);
        indexMarketVp.setCurrentItem(selectedTab);
        indexMarketVp.addOnPageChangeListener(new MarketPageChangeListener(this));
        tickers = MarketDataManager.getInstance().getTickers();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_market;
    }

    @Override
    protected void handleArguments(@Nullable Bundle savedInstanceState) {
        handler = new TickersHandler(this);
        // A stored position of -1 is treated as unset and falls back to tab 1.
        selectedTab = AppPrefs.getMarketCurPos() == -1 ? 1 : AppPrefs.getMarketCurPos();
    }

    public void updateTickers(ArrayMap<String, Tickers> tickers) {
        // Clearing every queued message first means a pending delayed snapshot cannot overwrite
        // this newer direct update.
        handler.removeCallbacksAndMessages(null);
        // Empty or null maps leave the pager's tickers as they were.
        if (tickers != null && tickers.size() >= 1) {
            // The adapter gets its own ArrayMap, so later changes to the caller's map do not reach
            // it; the Tickers objects themselves are shared.
            ArrayMap<String, Tickers> newTickers = new ArrayMap<>(tickers);
            pagerAdapter.setTickers(newTickers);
            pagerAdapter.updateFragment(selectedTab);
        }
    }

}
