/*
 * Shows a ranking screen: a tabbed pager of ticker lists plus a highlighted ticker strip at the
 * top. While resumed it listens for discount-market sets from AccountManager and for live tickers
 * from MarketDataManager. Ticker updates go through RankTickerListener to RankHandler and then to
 * loadTickers. loadTickers copies the snapshot, turns it into per-tab lists in buildTabData on an
 * io thread, then binds them on the main thread. tickersMap keeps the previous snapshot so each
 * rebuild can compare last prices to set each ticker's rise flag.
 */
package com.dorsadex.exchange.module.home.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.dorsadex.core.thread.DelayUtil;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.util.DecimalUtils;
import com.dorsadex.core.util.NumberParser;
import com.dorsadex.core.util.NumberUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.app.TickersListener;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.module.currency.CurrencyValuation;
import com.dorsadex.exchange.module.voucher.manager.VoucherManager;
import com.dorsadex.exchange.module.account.manager.MarketListener;
import com.dorsadex.exchange.module.account.manager.AccountManager;
import com.dorsadex.exchange.module.home.adapter.RankPagerAdapter;
import com.dorsadex.exchange.module.home.widget.RecTicketLayout;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import me.imid.swipebacklayout.lib.Utils;

public class HomeRankActivity extends FBaseActivity {
    /**
     * Tab title strings in page order; initData hands them to the pager adapter.
     */
    private static final int[] TAB_TITLE_IDS = new int[]{R.string.titles_new, R.string.mining,
            R.string.market_discount};
    @BindView(R.id.vp_rank)
    ViewPager rankViewPager;
    @BindView(R.id.tab_rank)
    TabLayout rankTab;
    @BindView(R.id.rlt_tickets)
    RecTicketLayout recTicketLayout;
    @BindView(R.id.markets_tag)
    TextView marketsTag;
    RankPagerAdapter pagerAdapter;
    RankHandler handler;
    /**
     * Last loaded snapshot, null until the first onResume; buildTabData looks up previous prices
     * in it, and RankTickerListener delays updates only once it is set.
     */
    ArrayMap<String, Tickers> tickersMap;
    private int tickerCount;
    /**
     * Distinct base units among recommended tickers; bindTickers receives this value plus one.
     */
    private int baseUnitCount;
    int currentPage = 0;
    /**
     * Replaced whole by discountListener. The TreeMap key order decides which set firstKey and
     * lastKey pick in buildTabData. While it has fewer than two entries, every ticker counts as
     * recommended and none as discounted.
     */
    private TreeMap<String, Set<String>> discountMarkets = new TreeMap<>();
    final TickersListener tickerListener = new RankTickerListener(this);
    MarketListener discountListener = markets -> {
        discountMarkets = (markets);
    };

    @Override
    protected void initViews() {
        // RankTickerListener posts to this handler, so it has to exist before any ticker update
        // arrives.
        handler = new RankHandler(this);
        DelayUtil.postDelayed(() -> Utils.convertActivityToTranslucent(HomeRankActivity.this),
                500L);
    }

    @Override
    protected void initData() {
        pagerAdapter = new RankPagerAdapter(getSupportFragmentManager(), this);
        pagerAdapter.setTitleIds(TAB_TITLE_IDS);
        rankViewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current page alive.
        rankViewPager.setOffscreenPageLimit(1);
        rankTab.setupWithViewPager(rankViewPager);
        // Keeps currentPage up to date, because loadTickers passes it back to the adapter after
        // every rebuild.
        rankViewPager.addOnPageChangeListener(new RankPageChangeListener(this));
    }

    @OnClick(R.id.ivClose)
    public void onCloseClick() {
        finishAfterTransition();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_home_rank;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both listeners are removed while paused and added again in onResume, so updates only
        // reach a visible screen.
        AccountManager.getInstance().removeListener(discountListener);
        MarketDataManager.getInstance().removeListener(tickerListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        AccountManager.getInstance().addListener(discountListener);
        AccountManager.getInstance().refresh();
        MarketDataManager.getInstance().addListener(tickerListener);
        // On first resume tickersMap is taken from the manager before loading, so buildTabData
        // already has a snapshot to compare prices against.
        if (tickersMap == null) {
            tickersMap = MarketDataManager.getInstance().getTickers();
            loadTickers(tickersMap);
        } else {
            loadTickers(MarketDataManager.getInstance().getTickers());
        }
    }

    private void loadTickers(ArrayMap<String, Tickers> tickers) {
        // Gives the background work its own map, so later changes to the manager's map do not
        // alter it during iteration.
        ArrayMap<String, Tickers> copyTickers = new ArrayMap<>(tickers);
        Disposable disposable = Observable.create((ObservableOnSubscribe<ArrayMap>) observableEmitter -> {
            ArrayMap<String, List<Tickers>> arrayMap = buildTabData(copyTickers);
            // Replaced only after buildTabData has finished, so the price comparison inside it
            // still sees the previous snapshot.
            tickersMap = copyTickers;
            observableEmitter.onNext(arrayMap);
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<ArrayMap>) arrayMap -> {
                    List<Tickers> showRecTickers = (List<Tickers>) arrayMap.get("rec");
                    List<Tickers> miningTickers = (List<Tickers>) arrayMap.get("mining");
                    List<Tickers> discountTickers = (List<Tickers>) arrayMap.get("discount");
                    int listType;
                    // With no discount tickers, the strip shows the saved-symbol list as type 0
                    // and the tag is hidden. Otherwise the strip shows the discount tickers as
                    // type 2 and the tag shows the share_market_desc text as HTML.
                    if (CommonUtils.isEmpty(discountTickers)) {
                        listType = 0;
                        recTicketLayout.bindTickers(showRecTickers, listType, baseUnitCount + 1, tickerCount);
                    } else {
                        listType = 2;
                        recTicketLayout.bindTickers(discountTickers, listType, baseUnitCount + 1, tickerCount);
                    }
                    // The pager gets every recommended ticker, then the remembered page so the
                    // selected tab is applied again.
                    pagerAdapter.setTickers((List<Tickers>) arrayMap.get("tickers"));
                    pagerAdapter.setCurrentPage(currentPage);
                    switch (listType) {
                        case 0:
                            marketsTag.setVisibility(View.GONE);
                            break;
                        case 2:
                            String content = getString(R.string.share_market_desc);
                            marketsTag.setText(Html.fromHtml(content));
                            marketsTag.setVisibility(View.VISIBLE);
                            break;
                    }
                });
        // Clearing before adding leaves only the latest load's subscription in disposables.
        disposables.clear();
        disposables.add(disposable);
    }


    /**
     * Mutates each Tickers object in place (market id, discount, rate, rise, padded price, USDT
     * amount) and returns four lists under "tickers", "rec", "mining" and "discount". All four
     * keys are always present, holding empty lists when the input is empty. It also updates
     * tickerCount and baseUnitCount, but only for non-empty input.
     */
    private ArrayMap<String, List<Tickers>> buildTabData(ArrayMap<String, Tickers> tickers) {
        ArrayMap<String, List<Tickers>> tabData = new ArrayMap<>();
        ArrayList<String> symbolList = MarketDataManager.getInstance().getSavedSymbols();
        List<Tickers> tickersList = new ArrayList<>();
        List<Tickers> showRecTickers = new ArrayList<>();
        List<Tickers> miningTickers = new ArrayList<>();
        List<Tickers> discountTickers = new ArrayList<>();
        Set<String> baseUnits = new HashSet<>();
        if (!CommonUtils.isEmpty(tickers)) {
            boolean isLogin = MemberSession.getInstance().isLoggedIn();
            tickerCount = tickers.keySet().size();
            // USDT prices of the btc, eth and at quote units, used below to convert funds; a
            // missing pair leaves 0, so funds in that quote unit convert to 0.
            Tickers btcTickers = tickers.get("btcusdt");
            float btcValue = 0;
            if (btcTickers != null) {
                btcValue = NumberParser.parseFloat(btcTickers.getLast());
            }
            Tickers ethTickers = tickers.get("ethusdt");
            float ethValue = 0;
            if (ethTickers != null) {
                ethValue = NumberParser.parseFloat(ethTickers.getLast());
            }
            Tickers atTickers = tickers.get("atusdt");
            float atValue = 0;
            if (atTickers != null) {
                atValue = NumberParser.parseFloat(atTickers.getLast());
            }
            for (String symbol : tickers.keySet()) {
                Tickers temp = tickers.get(symbol);
                if (temp != null) {
                    boolean discountTicker = false;
                    boolean miningTicker = false;
                    boolean recommendTicker = false;
                    // Base unit followed by quote unit, e.g. base "eth" and quote "btc" give
                    // "ethbtc".
                    String marketId = temp.getBase_unit() + temp.getQuote_unit();
                    temp.setMarketId(marketId);
                    if (CommonUtils.isEmpty(discountMarkets) || discountMarkets.size() == 1) {
                        temp.setDiscount(false);
                        recommendTicker = true;
                        discountTicker = false;
                    } else if (discountMarkets.size() >= 2) {
                        Set<String> discountMarketSet = discountMarkets.get(discountMarkets.firstKey());
                        if (!CommonUtils.isEmpty(discountMarketSet) && discountMarketSet.contains(marketId)) {
                            temp.setDiscount(true);
                            discountTicker = true;
                            recommendTicker = true;
                        }
                        Set<String> temper = discountMarkets.get(discountMarkets.lastKey());
                        if (!CommonUtils.isEmpty(temper) && temper.contains(marketId)) {
                            temp.setDiscount(false);
                            recommendTicker = true;
                        }
                    }
                    if (recommendTicker) {
                        baseUnits.add(temp.getBase_unit());
                        String lastPrice = temp.getLast();
                        // Rate is (last − open) / open; e.g. last 110 and open 100 give 0.1.
                        temp.setRate(DecimalUtils.divide(DecimalUtils.subtractString(lastPrice, temp.getOpen()), temp.getOpen()));
                        // An unchanged price keeps the previous rise flag; a changed one sets rise
                        // when the new price is at least the old. With no previous snapshot or
                        // entry, rise defaults to true.
                        if (tickersMap != null) {
                            Tickers anotherTicker = tickersMap.get(marketId);
                            if (anotherTicker != null) {
                                String anotherLastPrice = anotherTicker.getLast();
                                if (anotherLastPrice.equals(lastPrice)) {
                                    temp.setRise(anotherTicker.isRise());
                                } else {
                                    double difference = DecimalUtils.subtract(lastPrice, anotherLastPrice);
                                    temp.setRise(difference >= 0);
                                }
                            } else {
                                temp.setRise(true);
                            }
                        } else {
                            temp.setRise(true);
                        }
                        //处理交易额 1
                        String money = NumberUtils.format(temp.getFunds());
                        if (!TextUtils.isEmpty(money)) {
                            temp.setFunds1(money);
                        }
                        int bidFixed = temp.getBid_fixed();
                        //处理现价，后面补0
                        int dot = TextUtils.isEmpty(lastPrice) ? -1 : lastPrice.indexOf('.');
                        // Digits after the dot. For "1.5" with bidFixed 4: decimals 1, so "000" is
                        // appended to give "1.5000". For "12" with bidFixed 2: dot is -1, so ".00"
                        // is appended to give "12.00".
                        int decimals = dot < 0 ? 0 : lastPrice.length() - dot - 1;
                        if (!TextUtils.isEmpty(lastPrice) && bidFixed > decimals) {
                            StringBuilder zero = new StringBuilder(dot < 0 ? "." : "");
                            int number = bidFixed - decimals;
                            for (int i = 0; i < number; i++) {
                                zero.append("0");
                            }
                            lastPrice = lastPrice + zero.toString();
                            temp.setLast(lastPrice);
                        }
                        float last = NumberParser.parseFloat(temp.getLast());
                        //处理现价 2
                        if (last > 1000) {
                            String lastResult = NumberUtils.formatDecimal(temp.getLast(), bidFixed);
                            if (!TextUtils.isEmpty(lastResult)) {
                                temp.setLast1(lastResult);
                            }
                        }
                        //处理双倍交易对
                        if (!isLogin) {
                            // Logged-out users never see the doubly flag; logged-in users see it
                            // only when a voucher exists for the market.
                            temp.setDoubly(false);
                        } else {
                            temp.setDoubly(VoucherManager.getInstance().getVoucher(marketId) != null);
                        }
                        temp.setrValue(CurrencyValuation.formatQuoteValue(temp.getMarketId(), new BigDecimal(temp.getLast())));
                        // usdtAccount is funds times the quote unit's USDT price; e.g. funds "2"
                        // quoted in btc with a btc last of 30000 give 60000. Other quote units
                        // leave usdtAccount unset.
                        switch (temp.getQuote_unit()) {
                            case "btc":
                                temp.setUsdtAccount(NumberParser.parseFloat(temp.getFunds()) * btcValue);
                                break;
                            case "eth":
                                temp.setUsdtAccount(NumberParser.parseFloat(temp.getFunds()) * ethValue);
                                break;
                            case "at":
                                temp.setUsdtAccount(NumberParser.parseFloat(temp.getFunds()) * atValue);
                                break;
                            case "usdt":
                                temp.setUsdtAccount(NumberParser.parseFloat(temp.getFunds()));
                                break;
                        }
                        // Discount tickers go into both the discount list and the full list.
                        if (discountTicker) {
                            discountTickers.add(temp);
                        }
                        tickersList.add(temp);
                    }
                }
            }
            // The strip list follows the saved symbols in saved order and reads them from the
            // input map directly, so it skips only symbols missing from the input, not ones
            // filtered out above.
            if (!CommonUtils.isEmpty(symbolList)) {
                for (String symbol : symbolList) {
                    Tickers tickers1 = tickers.get(symbol);
                    if (tickers1 != null)
                        showRecTickers.add(tickers1);
                }
            }
            baseUnitCount = baseUnits.size();
        }
        tabData.put("tickers", tickersList);
        tabData.put("rec", showRecTickers);
        tabData.put("mining", miningTickers);
        tabData.put("discount", discountTickers);
        return tabData;
    }

    /**
     * Static, with a weak reference, so queued messages do not keep a finished activity alive. A
     * message with what 1 carries a ticker map; it is dropped if the activity is gone or the map
     * is empty.
     */
    static class RankHandler extends Handler {
        final WeakReference<HomeRankActivity> activityRef;

        RankHandler(HomeRankActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ArrayMap<String, Tickers> tickers = (ArrayMap<String, Tickers>) msg.obj;
                    HomeRankActivity activity = activityRef.get();
                    if (activity != null && !CommonUtils.isEmpty(tickers)) {
                        activity.loadTickers(tickers);
                    }
                    break;
            }
        }
    }
}
