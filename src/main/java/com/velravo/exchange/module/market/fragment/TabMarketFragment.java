/*
 * Hosts the market tabs: a TabLayout tied to a ViewPager whose MarketPagerAdapter2 receives ticker
 * lists grouped by quote unit, plus a self-select group. Ticker maps come from MarketDataManager,
 * either loaded in a(true) or pushed to tickerCallback, which throttles them through MarketHandler
 * before updateTickers runs. updateTickers fills in each ticker's rate, market id, value, rise
 * flag and formatted funds and price, groups the tickers, and hands the groups to the pager
 * adapter, refreshing the current page. cachedTickers holds the previous map so rise or fall can
 * be judged against it, and currentPage is saved to SettingsStore on each page change.
 */
package com.velravo.exchange.module.market.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.ArrayMap;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravo.exchange.lib.base.BaseFragment;
import com.velravo.exchange.lib.storage.SettingsStore;
import com.velravo.exchange.lib.util.CollectionUtils;
import com.velravo.exchange.lib.util.FormatUtils;
import com.velravo.exchange.lib.util.NumberParser;
import com.velravo.exchange.lib.util.NumberUtils;
import com.velravo.exchange.module.manager.MarketDataManager;
import com.velravo.exchange.module.manager.UserManager;
import com.velravo.exchange.module.assets.AssetValueCalculator;
import com.velravo.exchange.module.bean.Tickers;
import com.velravo.exchange.module.market.adapter.MarketPagerAdapter2;
import com.velravo.exchange.module.market.activity.MarketSearchActivity;
import com.dorsadex.exchange.R;

import io.reactivex.c.d;
import io.reactivex.c_2;
import io.reactivex.e_2;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/**
 * 市场 Fragment
 */

public class TabMarketFragment extends BaseFragment {

    @BindView(R.id.mv)
    TabLayout indexMartTab;
    @BindView(R.id.uq)
    ViewPager indexMarketVp;
    private MarketPagerAdapter2 pagerAdapter;

    private MarketHandler handler;
    /**
     * The previous ticker map, used to judge rise or fall; while it is null, tickerCallback sends
     * without delay.
     */
    private ArrayMap<String, Tickers> cachedTickers;

    public static TabMarketFragment newInstance() {
        return new TabMarketFragment();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        handler = new MarketHandler(this);
        // A stored tab of -1 falls back to page 1.
        currentPage = SettingsStore.getMarketTab() == -1 ? 1 : SettingsStore.getMarketTab();
    }

    /**
     * Index of the shown page, which each finished update refreshes.
     */
    private int currentPage;

    @Override
    protected void initView() {
        pagerAdapter = new MarketPagerAdapter2(q(), mContext);
        indexMarketVp.setAdapter(pagerAdapter);
        // Keeps one page on each side of the shown one alive.
        indexMarketVp.setOffscreenPageLimit(1);
        indexMartTab.setupWithViewPager(indexMarketVp);
        // Set before the listener is added, so restoring the saved tab neither writes it back nor
        // refreshes.
        indexMarketVp.setCurrentItem(currentPage);
        indexMarketVp.addOnPageChangeListener(new ViewPager.e() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                SettingsStore.setMarketTab(currentPage);
                pagerAdapter.refreshPage(currentPage);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 初始化行情数据
        cachedTickers = MarketDataManager.getInstance().getTickers();

    }

    @OnClick(R.id.gw)
    public void onSearchClick() {
        MarketSearchActivity.startFromFragment(this);
    }

    public void updateTickers(ArrayMap<String, Tickers> tickers) {
        // The grouped map is built in the emitter lambda and passed to the result callback, which
        // hands it to pagerAdapter and refreshes the current page.
        compositeDisposable.a(c_2.a((e_2<ArrayMap<String, ArrayList<Tickers>>>) (emitter) -> {
            ArrayMap<String, ArrayList<Tickers>> tickersData = new ArrayMap<>();

            String selfSelectId = mContext.getString(R.string.h7).toLowerCase();
            // The self-select group is always present, even when empty, so the pager gets that key
            // on every update.
            tickersData.put(selfSelectId, new ArrayList<>());

            Set<String> selfSelectMarketIds = MarketDataManager.getInstance().getSelfSelectIds();

            if (!CollectionUtils.isEmpty(tickers)) {
                Iterator<String> iterator = tickers.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Tickers data = tickers.get(key);

                    // 对每条数据处理
                    // 根据市场类型分类
                    if (data != null) {
                        String type = data.getQuote_unit();

                        String last = data.getLast();
                        // 涨跌幅
                        data.setRate(NumberUtils.divide(NumberUtils.subtract(last, data.getOpen()), data.getOpen()));

                        // 市场 id 与折算价值
                        StringBuilder sb = new StringBuilder().append(data.getBase_unit()).append(data.getQuote_unit());
                        data.setMarketId(sb.toString());
                        // The market id is the base unit then the quote unit with no separator, so
                        // "btc" and "usdt" give "btcusdt". The value uses the last price before
                        // padding.
                        data.setrValue(AssetValueCalculator.calculate(data.getMarketId(), data.getName(), new BigDecimal(data.getLast())));

                        // With no earlier price for this market, the ticker counts as rising.
                        boolean isRise = true;
                        if (cachedTickers != null) {
                            // 判断涨跌
                            Tickers last1 = cachedTickers.get(sb.toString());
                            if (last1 != null) {
                                // Prices are compared as strings first: a changed string sets rise
                                // from NumberUtils.compare, new against old. An identical string
                                // keeps the earlier flag, so a price stays shown as rising or
                                // falling until it moves again.
                                if (!last1.getLast().equals(last)) {
                                    isRise = NumberUtils.compare(last, last1.getLast()) >= 0;
                                } else {
                                    isRise = last1.isRise();
                                }
                            }
                        }

                        data.setRise(isRise);

                        // 格式化累计成交
                        String formatFunds = FormatUtils.formatAmount(data.getFunds());
                        if (!TextUtils.isEmpty(formatFunds)) {
                            data.setFunds1(formatFunds);
                        }

                        // 价格规则  补齐小数位数
                        int fixed = data.getBid_fixed();
                        // Pads zeros until the digits after the decimal point reach bid_fixed. For
                        // example, "0.5" with fixed 4 appends 3 zeros, giving "0.5000".
                        int dot = last == null ? -1 : last.indexOf('.');
                        int decimals = dot < 0 ? 0 : last.length() - dot - 1;
                        if (!TextUtils.isEmpty(last) && (fixed > decimals)) {
                            // Without a dot the padding starts with one, so "12" with fixed 2
                            // becomes "12.00".
                            StringBuilder xx = new StringBuilder(dot < 0 ? "." : "");
                            int append = fixed - decimals;
                            for (int i = 0; i < append; i++) {
                                xx.append("0");
                            }
                            data.setLast(last + xx.toString());
                        }

                        // 价格 > 1000 时格式化显示
                        if (NumberParser.toFloat(data.getLast()) > 1000) {
                            String formatVal = FormatUtils.formatAmount(data.getLast(), fixed);
                            if (!TextUtils.isEmpty(formatVal)) {
                                data.setLast1(formatVal);
                            }

                        }

                        // 分类数据
                        if (tickersData.containsKey(type)) {
                            ArrayList<Tickers> tickersGroup = tickersData.get(type);
                            if (null == tickersGroup) tickersGroup = new ArrayList<>();
                            tickersGroup.add(data);
                        } else {
                            ArrayList<Tickers> tickersGroup = new ArrayList<>();
                            tickersGroup.add(data);
                            tickersData.put(type, tickersGroup);
                        }

                        // 收藏
                        if (UserManager.getInstance().isLogin() && !CollectionUtils.isEmpty(selfSelectMarketIds) && selfSelectMarketIds.contains(sb.toString())) {
                            ArrayList<Tickers> selfSelectGroup = tickersData.get(selfSelectId);
                            if (null == selfSelectGroup) selfSelectGroup = new ArrayList<>();
                            selfSelectGroup.add(data);
                        }
                    }
                }
            }
            // Stored after grouping so the next update compares against this map.
            cachedTickers = tickers;
            emitter.a(tickersData);
        }).b(io.reactivex.f.a.a()).a(io.reactivex.a.b.a.a()).a(new d<ArrayMap<String, ArrayList<Tickers>>>() {
            @Override
            public void a(ArrayMap<String, ArrayList<Tickers>> map) {
                pagerAdapter.setTickers(map);
                pagerAdapter.refreshPage(currentPage);
            }
        }));
    }

    /**
     * Uptime in milliseconds at which the queued map is delivered.
     */
    private long pendingAt;
    MarketDataManager.MarketDataListener tickerCallback = new MarketDataManager.MarketDataListener() {
        @Override
        public void onTickersChanged(ArrayMap<String, Tickers> map) {
            // Only the newest map is kept, and a pending one is dropped. The first map (no cache
            // yet) goes at once. Later maps wait 1500 ms; a map arriving while one is pending
            // keeps its due time, so delivery is not pushed back.
            boolean pending = handler.hasMessages(1);
            if (pending) {
                handler.removeMessages(1);
            }
            Message message = new Message();
            message.obj = map;
            message.what = 1;
            if (null != cachedTickers) {
                // Example: with a cache present, maps arriving at 0 ms and 1000 ms are both due at
                // 1500 ms, and only the second one is delivered.
                if (!pending) {
                    pendingAt = SystemClock.uptimeMillis() + 1500;
                }
                handler.sendMessageAtTime(message, pendingAt);
            } else {
                handler.sendMessage(message);
            }
        }
    };

    @Override
    public void a(boolean isVisibleToUser) {
        super.a(isVisibleToUser);
        // Loads the manager's current map and shows it before adding tickerCallback, so later
        // pushes build on it; the else branch removes the callback.
        if (isVisibleToUser) {
            cachedTickers = MarketDataManager.getInstance().getTickers();
            updateTickers(cachedTickers);
            MarketDataManager.getInstance().addTickerListener(tickerCallback);
        } else {
            MarketDataManager.getInstance().removeTickerListener(tickerCallback);
        }

    }

    @Override
    public void A() {
        super.A();
        a(true);
    }

    @Override
    public void B() {
        super.B();
        a(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ci;
    }

    /**
     * Holds the fragment only weakly, so a queued message does not keep it reachable; a collected
     * fragment or an empty map drops the message.
     */
    private static class MarketHandler extends Handler {
        WeakReference<TabMarketFragment> fragmentRef;

        MarketHandler(TabMarketFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ArrayMap<String, Tickers> map = (ArrayMap<String, Tickers>) msg.obj;
                    TabMarketFragment fragment = fragmentRef.get();
                    if (fragment != null && !CollectionUtils.isEmpty(map)) {
                        fragment.updateTickers(map);
                    }
                    break;
            }
        }
    }
}
