/*
 * Shows the market lists in tabs backed by a ViewPager and its pager adapter. The title bar's
 * buttons close the screen or open the search screen. While resumed it listens for discount
 * groups, which become the adapter's categories, and for ticker updates. MarketsListener posts
 * those updates to GlobalMarketsHandler, and they reach the adapter through refreshTickers. Each
 * change refreshes only the selected tab's fragment. An optional asset name from the intent is
 * shown above the tabs.
 */
package com.dorsadex.exchange.module.market.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.app.TickersListener;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.module.account.manager.AccountManager;
import com.dorsadex.exchange.module.account.manager.MarketListener;
import com.dorsadex.exchange.module.global.widget.CustomParentViewPager;
import com.dorsadex.exchange.module.market.adapter.MarketFragmentPagerAdapter;
import com.dorsadex.exchange.module.market.fragment.MarKetGlobalListFragment;
import com.dorsadex.exchange.uiLib.CustomTitleBar;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.TreeMap;

public class MarketsGlobalActivity extends FBaseActivity
        implements MarKetGlobalListFragment.OnActionListener {

    @BindView(R.id.title_bar)
    CustomTitleBar customTitleBar;
    @BindView(R.id.index_market_tab)
    TabLayout indexMartTab;
    @BindView(R.id.index_market_vp)
    CustomParentViewPager indexMarketVp;
    @BindView(R.id.currency_tv)
    TextView currencyTv;

    MarketFragmentPagerAdapter pagerAdapter;

    private boolean selectMode;
    /**
     * Set in initData and on every onResume. MarketsListener checks it to decide whether an update
     * is delayed by 2 s or sent at once.
     */
    ArrayMap<String, Tickers> tickersMap;

    /**
     * Index of the shown page. It starts at 1 to match setCurrentItem(1) and is updated on each
     * page selection.
     */
    int selectedTab;

    /**
     * Receives throttled ticker updates as what-1 messages carrying a ticker map.
     */
    GlobalMarketsHandler handler;

    private TreeMap<String, Set<String>> discountMarkets = new TreeMap<>();
    private String ticketName = "";

    final TickersListener marketsListener = new MarketsListener(this);

    /**
     * Uses pagerAdapter, so it relies on initData having run before the onResume that registers
     * it.
     */
    MarketListener discountListener =
            (discountMarkets) -> {
                this.discountMarkets = discountMarkets;
                pagerAdapter.setCategories(discountMarkets);
                pagerAdapter.updateFragment(selectedTab);
            };

    @Override
    protected void initViews() {
        handler = new GlobalMarketsHandler(this);
        // Both extras are optional. A null name hides currencyTv, and select mode defaults to
        // false.
        ticketName = getIntent().getStringExtra("ticketName");
        selectMode = getIntent().getBooleanExtra("isSelect", false);
        selectedTab = 1;
    }

    @Override
    protected void initData() {
        customTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> MarketsGlobalActivity.this.finish());
        customTitleBar
                .getTitleBarRightBtn()
                .setOnClickListener(v -> MarketSearchActivity.startFromContext(MarketsGlobalActivity.this));

        if (!TextUtils.isEmpty(ticketName)) {
            currencyTv.setText(String.format("%s %s", getString(R.string.text_asset_details), ticketName));
            currencyTv.setVisibility(View.VISIBLE);
        } else {
            currencyTv.setVisibility(View.GONE);
        }

        pagerAdapter = new MarketFragmentPagerAdapter(getSupportFragmentManager(), this);
        pagerAdapter.setListener(this);
        indexMarketVp.setAdapter(pagerAdapter);
        indexMartTab.setupWithViewPager(indexMarketVp);

        // Keeps up to three pages on each side of the current one alive, so their fragments
        // survive tab switches.
        indexMarketVp.setOffscreenPageLimit(3);
        indexMarketVp.setCurrentItem(1);
        indexMarketVp.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(
                            int position, float positionOffset, int positionOffsetPixels) {}

                    @Override
                    public void onPageSelected(int position) {
                        selectedTab = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {}
                });

        tickersMap = MarketDataManager.getInstance().getTickers();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_market;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both listeners are removed here and added back in onResume, so no updates arrive while
        // paused.
        AccountManager.getInstance().removeListener(discountListener);
        MarketDataManager.getInstance().removeListener(marketsListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        AccountManager.getInstance().addListener(discountListener);
        AccountManager.getInstance().refresh();

        MarketDataManager.getInstance().addListener(marketsListener);
        // Pushes a copy of the store's map right away, so the lists are current on return instead
        // of waiting for the next update.
        tickersMap = new ArrayMap<>(MarketDataManager.getInstance().getTickers());
        refreshTickers(tickersMap);
    }

    public static void startWithTicketName(Fragment fragment, String ticketName) {
        Intent starter = new Intent(fragment.getActivity(), MarketsGlobalActivity.class);
        starter.putExtra("ticketName", ticketName);
        fragment.startActivity(starter);
    }

    public static void startWithSelectMode(Fragment fragment, boolean selectMode) {
        Intent starter = new Intent(fragment.getActivity(), MarketsGlobalActivity.class);
        starter.putExtra("isSelect", selectMode);
        fragment.startActivity(starter);
    }

    private void refreshTickers(ArrayMap<String, Tickers> tickersArrayMap) {
        // Drops any queued update first, so an older map posted by MarketsListener cannot
        // overwrite this one later.
        handler.removeCallbacksAndMessages(null);

        // The adapter gets its own copy, so later changes to the passed map do not reach it.
        tickersArrayMap = new ArrayMap<>(tickersArrayMap);

        pagerAdapter.setTickers(tickersArrayMap);
        pagerAdapter.updateFragment(selectedTab);
    }

    @Override
    public void onAction(int position) {

        // Every action returns to the tab at index 1, whatever the position.
        indexMarketVp.setCurrentItem(1);
    }

    /**
     * Delivers ticker maps to refreshTickers on the main thread. Updates are dropped once the
     * activity has been collected, and empty maps are ignored.
     */
    static class GlobalMarketsHandler extends Handler {
        final WeakReference<MarketsGlobalActivity> activityRef;

        GlobalMarketsHandler(MarketsGlobalActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                ArrayMap<String, Tickers> tickersMap = (ArrayMap<String, Tickers>) msg.obj;
                MarketsGlobalActivity activity = activityRef.get();
                if (activity != null && !CommonUtils.isEmpty(tickersMap)) {
                    activity.refreshTickers(tickersMap);
                }
            }
        }
    }
}
