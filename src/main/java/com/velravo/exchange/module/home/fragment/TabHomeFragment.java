/*
 * Builds the home tab: a market pager whose tabs are titled from TAB_TITLE_RES, an image banner, a
 * pager of recommended tickers with a row of dots, and an asset summary shown only after login.
 * onVisibilityChanged drives everything. On show it registers the asset and market listeners and
 * refreshes at once. On hide it removes them and drops any queued handler message. Ticker maps
 * from the market listener pass through FragmentMessageHandler, which throttles them before
 * refreshMarketData changes each ticker, compares it with the previous map kept in marketTickers,
 * and pushes the lists into both adapters. View fields are filled by the binding class and are
 * null again after unbinding.
 */
package com.velravo.exchange.module.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravo.exchange.lib.base.BaseFragment;
import com.velravo.exchange.lib.http.ReqError;
import com.velravo.exchange.lib.http.callback.HttpCallback;
import com.velravo.exchange.lib.uiLib.BannerImageView;
import com.velravo.exchange.lib.utils.CollectionUtils;
import com.velravo.exchange.lib.utils.DecimalFormats;
import com.velravo.exchange.lib.utils.DensityUtils;
import com.velravo.exchange.lib.utils.FormatUtils;
import com.velravo.exchange.lib.utils.NumberParser;
import com.velravo.exchange.lib.utils.NumberUtils;
import com.velravo.exchange.module.UserApi;
import com.velravo.exchange.module.assets.AssetValueCalculator;
import com.velravo.exchange.module.assets.activity.MyAssetsActivity;
import com.velravo.exchange.module.assets.manager.AssetListener;
import com.velravo.exchange.module.assets.manager.AssetManager;
import com.velravo.exchange.module.bean.Asset;
import com.velravo.exchange.module.bean.FBanner;
import com.velravo.exchange.module.bean.Tickers;
import com.velravo.exchange.module.global.activity.WebViewActivity;
import com.velravo.exchange.module.home.adapter.MarketPagerAdapter;
import com.velravo.exchange.module.home.adapter.TicketPagerAdapter;
import com.velravo.exchange.module.manager.MarketDataManager;
import com.velravo.exchange.module.manager.UserManager;
import com.velravo.exchange.module.market.activity.MarketSearchActivity;
import com.dorsadex.exchange.R;
import com.bumptech.glide.e.e;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.c_2;
import io.reactivex.e_2;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TabHomeFragment extends BaseFragment {

    /**
     * Takes no arguments, so every instance starts with page 0 in both pagers and no cached
     * tickers.
     */
    public static TabHomeFragment newInstance() {
        return new TabHomeFragment();
    }

    @BindView(R.id.uo)
    ViewPager marketViewPager;
    @BindView(R.id.mu)
    TabLayout indexMartTab;

    @BindView(R.id.bs)
    Banner adBanner;
    @BindView(R.id.bt)
    ViewPager ticketViewPager;
    @BindView(R.id.br)
    LinearLayout indicator;


    @BindView(R.id.nr)
    TextView assetsRealValueTv;
    @BindView(R.id.ns)
    TextView assetsValueTv;
    @BindView(R.id.k3)
    RelativeLayout foundsLayout;
    @BindView(R.id.o5)
    TextView btcTv;
    @BindView(R.id.oa)
    View chargeV;
    @BindView(R.id.o_)
    View chargeTv;

    @BindView(R.id.jm)
    View recTicketsLayout;

    /**
     * Titles for the market tabs, indexed by tab position in updateTabTitles; three entries, for
     * positions 0 to 2.
     */
    private static final int[] TAB_TITLE_RES = new int[]{R.string.f5, R.string.f4, R.string.f3};
    private MarketPagerAdapter marketPagerAdapter;
    private TicketPagerAdapter ticketPagerAdapter;

    /**
     * Dot that is drawn as selected and the page handed to the ticket adapter on each refresh;
     * changed only by the ticket pager listener.
     */
    private int ticketPageIndex = 0;
    /**
     * Selected market page, kept so each refresh can restore it in the adapter and in the tab
     * titles.
     */
    private int marketPageIndex = 0;

    /**
     * Holds the fragment only through a weak reference, so a delayed message does not keep it;
     * once the fragment is collected, messages are dropped.
     */
    private static class FragmentMessageHandler extends Handler {

        WeakReference<TabHomeFragment> fragmentRef;

        public FragmentMessageHandler(TabHomeFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1 is the only message type; marketDataListener always sends it with the ticker map
            // as obj, and the newest map in pendingTickers takes its place.
            if (msg.what == 1) {
                ArrayMap<String, Tickers> data = (ArrayMap<String, Tickers>) msg.obj;
                TabHomeFragment fragment = fragmentRef.get();
                if (fragment != null && fragment.pendingTickers != null) {
                    data = fragment.pendingTickers;
                }
                // Null or empty maps are skipped, so the lists on screen are not replaced with
                // nothing.
                if (fragment != null && !CollectionUtils.isEmpty(data)) {
                    fragment.refreshMarketData(data);
                }
            }
        }
    }


    /**
     * Previous ticker map, used to set each ticker's rise flag. It is null until the first
     * refresh, and that null also lets the first listener update go out with no delay.
     */
    private ArrayMap<String, Tickers> marketTickers;
    private ArrayList<FBanner> banners;
    private List<ImageView> indicatorViews;
    private FragmentMessageHandler messageHandler;
    /**
     * Written by the market listener and read by the handler when its message runs; volatile so
     * the handler reads the newest map.
     */
    private volatile ArrayMap<String, Tickers> pendingTickers;

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        messageHandler = new FragmentMessageHandler(this);
        // Filled by updateIndicator and read by the ticket pager listener; it starts empty, so no
        // dots exist until a refresh shows more than two recommendations.
        indicatorViews = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cq;
    }


    @Override
    protected void initViews() {
        setupMarketTabs();
        setupBanner();
        setupTicketPager();
        initExtras();
    }

    /**
     * Shows the charge entry only when isChinese() is true, and the funds block only when a user
     * is logged in; runs on every show and after every asset load.
     */
    private void refreshAssetsVisibility() {
        boolean login = UserManager.getInstance().isLogin();
        boolean showChargePrivilege = MarketDataManager.getInstance().isChinese();
        if (showChargePrivilege) {
            chargeTv.setVisibility(View.VISIBLE);
            chargeV.setVisibility(View.VISIBLE);
        } else {
            chargeTv.setVisibility(View.GONE);
            chargeV.setVisibility(View.GONE);
        }

        if (login) {
            foundsLayout.setVisibility(View.VISIBLE);
        } else {
            foundsLayout.setVisibility(View.GONE);
        }
    }

    private void setupMarketTabs() {

        marketPagerAdapter = new MarketPagerAdapter(q(), context);
        marketViewPager.setAdapter(marketPagerAdapter);
        // Keeps one page on each side alive, so with three pages the middle one holds both
        // neighbours.
        marketViewPager.setOffscreenPageLimit(1);
        indexMartTab.setupWithViewPager(marketViewPager);
        // Records the page and tells the adapter which one is current. Tab clicks end here too,
        // because the tab listener below moves the pager.
        marketViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                marketPageIndex = i;
                marketPagerAdapter.setSelectedPosition(marketPageIndex);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The first callback marks the tab's custom title as selected and moves the pager without
        // animation, the second clears the mark, and the third does nothing.
        indexMartTab.a(new TabLayout.b() {
            @Override
            public void a(TabLayout.e e) {
                // Custom views exist only after updateTabTitles has set them, hence the null
                // check.
                View customView = e.a();
                if (customView != null) {
                    TextView contentTv = customView.findViewById(R.id.q0);
                    contentTv.setSelected(true);
                }
                marketViewPager.setCurrentItem(e.c(), false);
            }

            @Override
            public void b(TabLayout.e e) {
                View customView = e.a();
                if (customView != null) {
                    TextView contentTv = customView.findViewById(R.id.q0);
                    contentTv.setSelected(false);
                }
            }

            @Override
            public void c(TabLayout.e e) {

            }
        });
        // Takes the TabLayout's first child as its row of tab views and draws dividers only
        // between tabs, with 8 dp padding.
        LinearLayout tabStrip = (LinearLayout) indexMartTab.getChildAt(0);
        tabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        tabStrip.setDividerDrawable(ContextCompat.getDrawable(context, R.mipmap.a3));
        tabStrip.setDividerPadding(DensityUtils.dp2px(8));
        // Sets up the custom titles right after wiring; marketPageIndex is still 0 here.
        updateTabTitles(marketPageIndex);
    }

    @OnClick(R.id.o_)
    public void onChargeClick() {
        // Opens a fixed page in the in-app web view; the button is shown only when isChinese() is
        // true, see refreshAssetsVisibility.
        String url = "https://exchange.example/otc?source=app";
        WebViewActivity.launch(this, url);
    }

    @OnClick(R.id.k3)
    public void onFoundsClick() {
        MyAssetsActivity.start(this);
    }


    /**
     * Sets a fresh custom view on every tab on each call, with its title and left icon, and marks
     * only the tab at position as selected. Tab 0 keeps the default icon. For position 1, tab 1
     * ends selected and tabs 0 and 2 unselected, because the last setSelected overrides the one in
     * case 0.
     */
    private void updateTabTitles(int position) {
        for (int i = 0; i < marketPagerAdapter.getCount(); i++) {
            TabLayout.e tab = indexMartTab.a(i);

            if (tab != null) {
                tab.a(R.layout.eo);
                View customView = tab.a();
                if (customView != null) {
                    TextView contentTv = customView.findViewById(R.id.q0);
                    contentTv.setText(TAB_TITLE_RES[i]);
                    int icRes = R.drawable.cy;
                    switch (i) {
                        case 0:
                            contentTv.setSelected(true);
                            break;
                        case 1:
                            icRes = R.drawable.cx;
                            break;
                        case 2:
                            icRes = R.drawable.cw;
                            break;
                    }
                    contentTv.setCompoundDrawablesWithIntrinsicBounds(icRes, 0, 0, 0);
                    contentTv.setSelected((i == position));
                }
            }
        }
    }

    /**
     * Configures the banner, then asks the API for banners; images start cycling only after a
     * successful, non-empty response.
     */
    private void setupBanner() {
        adBanner.setImageLoader(new GlideImageLoader());
        //设置图片加载器
        adBanner.setBannerAnimation(Transformer.Default);
        // Three seconds between slides.
        adBanner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        adBanner.setIndicatorGravity(6);
        //设置图片点击事件

        adBanner.setOnBannerListener(position -> {
            // banners is filled in the same order as the image list, so image i opens the link of
            // banners.get(i).
            WebViewActivity.launch(this, banners.get(position).getImg_link());
        });
        UserApi.ApiManager.getBanners().request(new HttpCallback<ArrayList<FBanner>>() {
            @Override
            public void onSuccess(ArrayList<FBanner> flists) {
                if (!CollectionUtils.isEmpty(flists)) {
                    List<String> bannerList = new ArrayList<>();
                    banners = new ArrayList<>();
                    // Only banners whose locale matches are kept: zh-CN when isChinese() is true,
                    // en otherwise. If none match, the banner starts with an empty list.
                    String currentLoc = MarketDataManager.getInstance().isChinese()
                            ? "zh-CN" : "en";

                    for (FBanner banner : flists) {
                        if (currentLoc.equals(banner.getLocal())) {
                            banners.add(banner);
                            bannerList.add(banner.getImg_url());
                        }
                    }
                    adBanner.setImages(bannerList);
                    adBanner.start();
                }
            }

            @Override
            public void onError(ReqError reqError) {

            }
        });
    }

    private void setupTicketPager() {
        ticketPagerAdapter = new TicketPagerAdapter(q());
        ticketViewPager.setAdapter(ticketPagerAdapter);
        ticketViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                try {
                    // Any exception is printed and leaves ticketPageIndex unchanged. The dot list
                    // can be shorter than the pages, because updateIndicator runs only when there
                    // are more than two recommendations.
                    indicatorViews.get(ticketPageIndex).setImageResource(R.mipmap.i);
                    indicatorViews.get(i).setImageResource(R.mipmap.h);
                    ticketPageIndex = i;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Rebuilds the dot row from scratch, clearing both the list and the container so list indices
     * match page positions; the dot at ticketPageIndex gets the selected image. Does nothing once
     * the views are unbound.
     */
    private void updateIndicator(int count) {
        if (indicator != null) {
            indicatorViews.clear();
            indicator.removeAllViews();

            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margins are raw pixels, not dp.
                layoutParams.leftMargin = 5;
                layoutParams.rightMargin = 5;

                if (i == ticketPageIndex) {
                    imageView.setImageResource(R.mipmap.h);
                } else {
                    imageView.setImageResource(R.mipmap.i);
                }
                indicatorViews.add(imageView);
                indicator.addView(imageView, layoutParams);
            }
        }
    }


    /**
     * Fills the asset summary, skipping the update once the views are unbound. A null or empty
     * list shows placeholder strings. Otherwise the BTC total is formatted with priceFormat and
     * the fiat total is shown after an approximate sign.
     */
    AssetListener assetsListener = new AssetListener() {
        @Override
        public void onAssetsLoaded(List<Asset> assets) {
            if (assetsValueTv != null) {
                if (CollectionUtils.isEmpty(assets)) {
                    assetsRealValueTv.setText(com.dorsadex.exchange.R.string.bg);
                    assetsValueTv.setText(com.dorsadex.exchange.R.string.bh);
                    btcTv.setVisibility(View.VISIBLE);
                    refreshAssetsVisibility();
                } else {

                    double btcValue = AssetValueCalculator.getBtcValue(assets);
                    String usdt = AssetValueCalculator.getFiatValue(assets);
                    assetsRealValueTv.setText(String.format("≈ %s", usdt));
                    assetsValueTv.setText(DecimalFormats.format(btcValue, priceFormat));
                    btcTv.setVisibility(View.VISIBLE);
                    refreshAssetsVisibility();
                }
            }
        }
    };

    MarketDataManager.MarketDataListener marketDataListener = new MarketDataManager.MarketDataListener() {
        @Override
        public void onTickersUpdate(ArrayMap<String, Tickers> data) {

            // The newest map is kept in pendingTickers so that only it is applied. The first
            // map, sent while nothing is shown yet, goes through at once. Later maps wait 1500 ms
            // from the first unapplied one, so frequent updates refresh at most every 1.5 s.
            pendingTickers = data;
            // A queued message reads pendingTickers when it runs, so a second message is not
            // needed.
            if (messageHandler.hasMessages(1)) {
                return;
            }
            Message msg = new Message();
            msg.obj = data;
            msg.what = 1;
            // Trace: with a map already shown, updates at 0 ms and 400 ms send one message at 1500
            // ms, and that message applies the 400 ms map.
            if(marketTickers != null){
                messageHandler.sendMessageDelayed(msg, 1500);
            } else {
                messageHandler.sendMessage(msg);
            }
        }
    };

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            adBanner.startAutoPlay();
            refreshAssetsVisibility();
            if (UserManager.getInstance().isLogin()) {
                // Loads assets once now and subscribes to later changes; on hide the listener is
                // removed whether or not the user is logged in.
                AssetManager.getInstance().loadAssets(assetsListener);
                AssetManager.getInstance().addListener(assetsListener);
            }

            MarketDataManager.getInstance().addListener(marketDataListener);
            // On the first show the manager's map becomes marketTickers before the refresh, so
            // tickers are compared with that same map. Later shows refresh from the manager's
            // current map.
            if (marketTickers == null) {
                marketTickers = MarketDataManager.getInstance().getTickers();
                refreshMarketData(marketTickers);
            } else {
                refreshMarketData(MarketDataManager.getInstance().getTickers());
            }

        } else {
            adBanner.stopAutoPlay();
            // Drops any throttled ticker message, so nothing refreshes while hidden.
            messageHandler.removeCallbacksAndMessages(null);
            AssetManager.getInstance().removeListener(assetsListener);
            MarketDataManager.getInstance().removeListener(marketDataListener);
        }
    }

    @Override
    public void A() {
        // Runs the parent's A, then treats the fragment as shown.
        super.A();
        onVisibilityChanged(true);
    }

    @Override
    public void B() {
        // Runs the parent's B, then treats the fragment as hidden.
        super.B();
        onVisibilityChanged(false);
    }

    private DecimalFormat priceFormat = DecimalFormats.getFormat(8);

    /**
     * Stops two refreshes from working on the tickers and assigning marketTickers at the same
     * time.
     */
    private final Object marketLock = new Object();

    /**
     * Turns a raw ticker map into two lists, all tickers and the recommended ones, inside the
     * emitter lambda, then applies them to the pagers in the consumer. Each ticker object is
     * changed in place: rate, market id, rise flag, display funds, padded price, real value and
     * USDT volume. The map is then stored as marketTickers for the next comparison.
     */
    private void refreshMarketData(ArrayMap<String, Tickers> tickersArray) {

        disposables.a(c_2.a((e_2<ArrayMap<String, List<Tickers>>>) emitter -> {
            synchronized (marketLock) {
            ArrayMap<String, List<Tickers>> result = new ArrayMap<>();
            String[] rec = MarketDataManager.getInstance().getRecommendMarkets();
            List<Tickers> marketItems = new ArrayList<>();
            List<Tickers> recTickers = new ArrayList<>();
            if (!CollectionUtils.isEmpty(tickersArray)) {
                // Last prices of three quote currencies, used as USDT prices to convert volume
                // below; a missing ticker leaves 0, which zeroes the volume of its markets.
                Tickers btcTicker = tickersArray.get("btcusdt");
                float btcValue = 0;
                if (btcTicker != null) {
                    btcValue = NumberParser.toFloat(btcTicker.getLast());
                }

                Tickers ethTicker = tickersArray.get("ethusdt");
                float ethValue = 0;
                if (ethTicker != null) {
                    ethValue = NumberParser.toFloat(ethTicker.getLast());
                }


                Tickers atTicker = tickersArray.get("atusdt");
                float atValue = 0;
                if (atTicker != null) {
                    atValue = NumberParser.toFloat(atTicker.getLast());
                }

                Set<String> marketKeys = tickersArray.keySet();
                for (String key : marketKeys) {
                    Tickers item = tickersArray.get(key);
                    if (item != null) {
                        String last = item.getLast();
                        // Rate is (last - open) / open; for example, last 105 and open 100 give
                        // 0.05.
                        item.setRate(NumberUtils.divide(NumberUtils.subtract(last, item.getOpen()),
                                item.getOpen()));
                        marketItems.add(item);

                        // Market id is base plus quote, for example eth and btc give ethbtc; it is
                        // the key looked up in the previous map.
                        String marketId = item.getBase_unit() + item.getQuote_unit();
                        item.setMarketId(marketId);
                        // A ticker missing from the previous map counts as rising, and an
                        // unchanged price keeps the old flag. Otherwise it rises when the new last
                        // is at least the old one: old 10.5 and new 10.4 give false.
                        boolean isRise = true;
                        if (marketTickers != null) {
                            Tickers lastAnswer = marketTickers.get(marketId);
                            if (lastAnswer != null) {
                                if (lastAnswer.getLast().equals(last)) {
                                    isRise = lastAnswer.isRise();
                                } else {
                                    if (NumberUtils.compare(last, lastAnswer.getLast()) >= 0) {
                                        isRise = true;
                                    } else {
                                        isRise = false;
                                    }
                                }
                            }
                        }
                        item.setRise(isRise);

                        // funds1 holds the display form and is set only when formatting returns
                        // text; funds stays raw for the USDT calculation below.
                        String funds = FormatUtils.formatAmount(item.getFunds());
                        if (!TextUtils.isEmpty(funds)) {
                            item.setFunds1(funds);
                        }

                        // pad the price with zeros up to the market's bid precision
                        int fixed = item.getBid_fixed();
                        // The count is the digits after the point. For example, "0.5" with
                        // bid_fixed 4 counts 1 decimal, gets 3 zeros and becomes "0.5000".
                        int decimals = (last == null || last.indexOf('.') < 0) ? 0
                                : last.length() - last.indexOf('.') - 1;
                        if (!TextUtils.isEmpty(last) && fixed > decimals) {
                            StringBuilder newPrice = new StringBuilder();
                            int addCount = fixed - decimals;
                            for (int j = 0; j < addCount; j++) {
                                newPrice.append("0");
                            }

                            last = (last.indexOf('.') < 0 ? last + "." : last) + newPrice;
                            item.setLast(last);
                        }
                        // Prices above 1000, after padding, also get a display form in last1
                        // formatted to the bid precision.
                        if (NumberParser.toFloat(item.getLast()) > 1000) {
                            String newPrice = FormatUtils.formatPrice(item.getLast(), fixed);
                            if (!TextUtils.isEmpty(newPrice)) {
                                item.setLast1(newPrice);
                            }
                        }
                        // BigDecimal accepts only a numeric string; a last that does not parse
                        // leaves rValue unset.
                        try {
                            item.setrValue(AssetValueCalculator.getRealValue(item.getMarketId(),
                                    item.getName(), new BigDecimal(item.getLast())));
                        } catch (NumberFormatException ignored) {
                        }

                        // USDT volume is funds times the quote currency's USDT price, or funds
                        // alone for usdt; any other quote unit leaves it unset.
                        switch (item.getQuote_unit()) {
                            case "at":
                                item.setUsdtAccount(NumberParser.toFloat(item.getFunds()) * atValue);
                                break;
                            case "eth":
                                item.setUsdtAccount(NumberParser.toFloat(item.getFunds()) * ethValue);
                                break;
                            case "btc":
                                item.setUsdtAccount(NumberParser.toFloat(item.getFunds()) * btcValue);
                                break;
                            case "usdt":
                                item.setUsdtAccount(NumberParser.toFloat(item.getFunds()));
                                break;
                        }
                    }
                }

                // Symbols are looked up in the order the manager returns them, so the ticket pager
                // keeps that order.
                if (!CollectionUtils.isEmpty(rec)) {
                    for (String symbol : rec) {
                        Tickers tickers = tickersArray.get(symbol);
                        recTickers.add(tickers);
                    }
                }
            }
            // The keys "tickers" and "rec" are read back by the consumer below.
            result.put("tickers", marketItems);
            result.put("rec", recTickers);
            // Stored only after the loop, so every ticker in this pass is compared with the
            // previous map.
            marketTickers = tickersArray;
            emitter.a(result);
            }
        }).b(io.reactivex.f.a.a())
                .a(io.reactivex.a.b.a.a())
                .a(result -> {
                    // Shows at most the first five recommendations. The dot row is rebuilt only
                    // when there are more than two, so with two or fewer the earlier dots remain.
                    List<Tickers> recTickets = result.get("rec");
                    if (CollectionUtils.isEmpty(recTickets)) {
                        recTicketsLayout.setVisibility(View.GONE);
                    } else {
                        recTicketsLayout.setVisibility(View.VISIBLE);
                        if (recTickets.size() > 5) {
                            ticketPagerAdapter.setData(recTickets.subList(0, 5));
                        } else {
                            ticketPagerAdapter.setData(recTickets);
                        }
                        if (recTickets.size() > 2) {
                            updateIndicator(ticketPagerAdapter.getCount());
                        }
                        ticketPagerAdapter.setSelectedPosition(ticketPageIndex);
                    }
                    // New adapter data is followed by restoring the saved selection and rebuilding
                    // the tab titles, since setting data alone does not keep them.
                    marketPagerAdapter.setData(result.get("tickers"));
                    marketPagerAdapter.setSelectedPosition(marketPageIndex);
                    updateTabTitles(marketPageIndex);

                }));

    }

    @OnClick(R.id.gw)
    public void onSearchClick() {
        MarketSearchActivity.startFromFragment(this);
    }

    private void initExtras() {
    }

    /**
     * Loads banner images with Glide into the views that createImageView supplies; every image
     * uses the same option set built in loadImage.
     */
    static class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, View imageView) {
            // The banner hands in views made by createImageView, so the cast to ImageView holds.
            loadImage(context, path, (ImageView) imageView);
        }

        public void loadImage(Context context, Object path, ImageView imageView) {
            e options = new e()
                    .a(R.mipmap.g)
                    .b(R.mipmap.g)
                    .g();
            com.bumptech.glide.c_2.b(context)
                    .a(path)
                    .a(options)
                    .a(imageView);

        }

        @Override
        public android.widget.ImageView createImageView(Context context) {

            return new BannerImageView(context);
        }
    }
}
