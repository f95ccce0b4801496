/*
 * Shows one trading market: the title, last trade price and its valuation, 24h high, low and
 * volume, the change since open, a collect toggle, a three-tab pager, and an order panel hosted in
 * a container view. The market id is picked at creation from saved state, the stored last id or
 * the config default, and a MarketChangeEvent switches it through setMarket and refreshData.
 * refreshData builds a fresh depth source, reuses or builds the trade source, and registers this
 * fragment and tickersListener for updates; releaseData tears these down. Lifecycle and visibility
 * overrides call these two methods, so marketId, marketName and priceFormat are shared state read
 * by every update path.
 */
package com.velravo.exchange.module.trade.fragment;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.exchange.R;
import com.velravo.exchange.lib.base.BaseFragment;
import com.velravo.exchange.lib.storage.SettingsStore;
import com.velravo.exchange.lib.http.ReqError;
import com.velravo.exchange.lib.http.callback.HttpCallback;
import com.velravo.exchange.lib.util.CollectionUtils;
import com.velravo.exchange.lib.util.DecimalFormats;
import com.velravo.exchange.lib.util.DensityUtils;
import com.velravo.exchange.lib.util.NumberParser;
import com.velravo.exchange.lib.util.NumberUtils;
import com.velravo.exchange.module.UserApi;
import com.velravo.exchange.module.manager.MarketDataManager;
import com.velravo.exchange.module.manager.UserManager;
import com.velravo.exchange.module.assets.AssetValueCalculator;
import com.velravo.exchange.module.bean.Tickers;
import com.velravo.exchange.module.bean.TradePush;
import com.velravo.exchange.module.global.event.ChartSwitchEvent;
import com.velravo.exchange.module.global.event.MarketChangeEvent;
import com.velravo.exchange.module.global.event.NetworkStateEvent;
import com.velravo.exchange.module.market.activity.MarketsGlobalActivity;
import com.velravo.exchange.module.trade.ChartModeEvent;
import com.velravo.exchange.module.trade.PriceEvent;
import com.velravo.exchange.module.trade.TradeConfig;
import com.velravo.exchange.module.trade.datasource.DepthDataSource;
import com.velravo.exchange.module.trade.datasource.TradeDataSource;
import com.velravo.exchange.module.trade.activity.OpenOrderActivity;
import com.velravo.exchange.module.trade.adapter.TradePagerAdapter;
import com.velravo.exchange.module.trade.listener.TradeDataListener;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements TradeDataListener so that tickerSession can deliver trade pushes to onTradePushes.
 */
public class TradeMainFragment extends BaseFragment implements TradeDataListener {
    @BindView(R.id.f_) View mVTradeContainer;
    @BindView(R.id.ul) ViewPager mViewPager;
    @BindView(R.id.t6) TextView mTvTitle;
    @BindView(R.id.tn) TextView mTvValuation; //估值
    @BindView(R.id.os) TextView mTvCurrentPrice; //成交价
    @BindView(R.id.or) TextView mTvCurrentOrder; //当前委托
    @BindView(R.id.ps) TextView mTvGains; //涨跌
    @BindView(R.id.n6) TextView mTv24hMax;
    @BindView(R.id.n8) TextView mTv24hMin;
    @BindView(R.id.n_) TextView mTv24hVolume;
    @BindView(R.id.rm) TextView mTvNewDeal;
    @BindView(R.id.ob) TextView mTvChart; //图表
    @BindView(R.id.l0) ScrollView mScrollRoot;
    @BindView(R.id.kd) View mVTitle;
    @BindView(R.id.kb) View mVSummary;
    @BindView(R.id.k2) View mVDetail;
    @BindView(R.id.ke) View mVVPTab;
    @BindView(R.id.gr) View vCollect;
    private int riseColor;
    private int fallColor;
    private int flatColor;
    /**
     * Tab index from 0 to 2; selectPage reads it as the outgoing page before overwriting it.
     */
    private int currentPage = 0;
    private TradePagerAdapter tradePagerAdapter;
    /**
     * The tab that currently has the selected state and the underline drawable; selectPage clears
     * it before marking the next one.
     */
    private TextView selectedTab = null;

    /**
     * Set in onCreate, then replaced through setMarket; refreshData compares it with
     * refreshedMarket to decide whether to skip.
     */
    private String marketId; //当前mTvTitle id
    /**
     * Starts empty so that setMarket derives a name when no cached ticker supplies one.
     */
    private String marketName = ""; //当前mTvTitle名称

    private DepthDataSource tradeDataSession;
    private TradeDataSource tickerSession;

    /**
     * Together with lastRefreshTime and refreshedMarket, throttles refreshData; releaseData resets
     * it so the next refresh always runs.
     */
    private boolean refreshed = false;
    private long lastRefreshTime = 0;

    private TradeOperationFragment operationFragment = null;

    /**
     * Two decimals for the 24h funds; priceFormat starts at eight and setMarket replaces it with
     * the ticker's bid precision.
     */
    private DecimalFormat fundsFormat = DecimalFormats.create(2);
    private DecimalFormat priceFormat = DecimalFormats.create(8);

    /**
     * Market id of the last refresh that ran; a call is skipped only when this equals the current
     * marketId.
     */
    private String refreshedMarket = "";

    /**
     * Puts marketId under the key "marketId" only when it is non-empty; a null or empty id leaves
     * the Bundle without the key.
     */
    public static TradeMainFragment newInstance(String marketId) {
        Bundle args = new Bundle();
        if (!TextUtils.isEmpty(marketId)) {
            args.putString("marketId", marketId);
        }
        TradeMainFragment fragment = new TradeMainFragment();
        fragment.g(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ct;
    }

    /**
     * Resolves the market id: without saved state it uses the stored last id, else the TradeConfig
     * default; with saved state it uses its "marketId" string, falling back the same way when that
     * is empty.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // The rise color marks buy pushes and positive change, the fall color sells and negative
        // change, and the flat color zero change.
        riseColor = o().getColor(2131099811);
        fallColor = o().getColor(R.color.dp);
        flatColor = o().getColor(R.color.au);

        String marketId = null;
        if (savedInstanceState == null) {
            marketId = SettingsStore.getLastMarketId();
            if (marketId == null) {
                marketId = TradeConfig.getDefaultMarketId();
            }
        } else {
            marketId = savedInstanceState.getString("marketId");
            if (TextUtils.isEmpty(marketId)) {
                marketId = SettingsStore.getLastMarketId();
                if (marketId == null) {
                    marketId = TradeConfig.getDefaultMarketId();
                }
            }
        }
        this.marketId = marketId;

        // Registration here pairs with the unregister in the C() override; both @Subscribe methods
        // then run on the main thread.
        EventBus.getDefault().register(this);
    }

    /**
     * Clearing the price text and the name first lets setMarket derive the new name, and lets
     * updateTickers fill the price from the new ticker. The id differs from refreshedMarket, so
     * the refresh throttle does not skip this call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MarketChangeEvent event) {
        mTvCurrentPrice.setText("");
        this.marketName = "";
        setMarket(event.getMarketId());
        refreshData();
    }

    @Override
    protected void initView() {
        // setMarket runs first because the pager adapter and the order panel are both built from
        // marketId.
        setMarket(marketId);
        setupViewPager();
        addOperationFragment();
        // Recomputes the pager height on each layout change of the scroll root, so the pager
        // follows height changes of the summary views.
        mScrollRoot.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            adjustViewPagerHeight();
        });
    }

    /**
     * Adds the panel only once. It gets whatever depth source exists at that moment, possibly
     * null; refreshData later hands it each new source through setDataSource.
     */
    private void addOperationFragment() {
        if (operationFragment == null) {
            FragmentTransaction transaction = q().a();
            operationFragment = TradeOperationFragment.newInstance(marketId);
            operationFragment.setDataSource(tradeDataSession);
            transaction.a(R.id.f_, operationFragment);
            transaction.c();
        }
    }

    /**
     * Opens the market list, passing the current display name.
     */
    @OnClick(2131296991)
    public void onTitleClick() {
        MarketsGlobalActivity.startWithTicket(this, this.marketName);
    }

    @OnClick(2131296936)
    public void onOpenOrderClick() {
        OpenOrderActivity.start(l(), marketId);
    }

    @OnClick(R.id.gr)
    public void onCollectClick() {
        toggleCollect();
    }

    /**
     * Updates the view optimistically: logged-out users get nothing, otherwise the toggle flips
     * and pulses at once, then the server request runs. On success the manager and the collected
     * set are updated; on error the previous selected state comes back. The local market copy
     * keeps each callback bound to the market that was tapped, even if marketId changes before the
     * reply.
     */
    private void toggleCollect() {
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        boolean selected = vCollect.isSelected();
        vCollect.setSelected(!selected);
        pulseView(vCollect);
        String market = marketId;
        Set<String> collected = MarketDataManager.getInstance().getCollected();
        if (selected) {
            UserApi.ApiManager.requestRemoveCollect(market).a(new HttpCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    MarketDataManager.getInstance().removeCollect(market);
                    collected.remove(market);
                }

                @Override
                public void onError(ReqError error) {
                    //标识收藏失败
                    vCollect.setSelected(true);
                }
            });
        } else {
            UserApi.ApiManager.requestAddCollect(market).a(new HttpCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    //通知收藏成功
                    MarketDataManager.getInstance().addCollect(market);
                    collected.add(market);
                }

                @Override
                public void onError(ReqError error) {
                    //标识收藏失败
                    vCollect.setSelected(false);
                }
            });
        }
    }

    /**
     * Over 1000 ms the scale goes 1 to 0.8 at 250 ms, to 1.5 at 500 ms, holds until 750 ms, then
     * returns to 1. Both axes share the same keyframes, so the view scales evenly.
     */
    private void pulseView(View view) {
        PropertyValuesHolder holderX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.25f, 0.8f),
                Keyframe.ofFloat(.5f, 1.5f),
                Keyframe.ofFloat(.75f, 1.5f),
                Keyframe.ofFloat(1f, 1f));

        PropertyValuesHolder holderY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.25f, 0.8f),
                Keyframe.ofFloat(.5f, 1.5f),
                Keyframe.ofFloat(.75f, 1.5f),
                Keyframe.ofFloat(1f, 1f));

        ObjectAnimator mAnim = ObjectAnimator.ofPropertyValuesHolder(view, holderX, holderY);
        mAnim.setDuration(1000);
        mAnim.start();
    }

    private void setupViewPager() {
        // position % 3 maps a pager position to a tab index; positions 0 to 2 map to themselves
        // and, for example, 4 would map to 1.
        mViewPager.setOnPageChangeListener(new ViewPager.i() {
            @Override
            public void onPageSelected(int position) {
                int page = position % 3;
                selectPage(page);
            }
        });
        tradePagerAdapter = new TradePagerAdapter(this.q(), marketId);
        mViewPager.setAdapter(tradePagerAdapter);
        // Marks the chart tab by hand and records it in selectedTab, so the first selectPage can
        // clear it.
        mViewPager.setCurrentItem(0);
        selectedTab = mTvChart;
        mTvChart.setSelected(true);
        mTvChart.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.mipmap.be);
    }

    /**
     * Posts a hidden ChartSwitchEvent for the outgoing page fragment, when the adapter has one,
     * and a visible one for the incoming page. It then moves the selected state and the underline
     * to the matching tab. page comes from position % 3, so only cases 0 to 2 occur.
     */
    private void selectPage(int page) {
        Fragment old = tradePagerAdapter.getFragment(currentPage);
        if (old != null) {
            ChartSwitchEvent oldSwitchEvent = new ChartSwitchEvent();
            oldSwitchEvent.setFragment(old);
            oldSwitchEvent.setVisible(false);
            EventBus.getDefault().post(oldSwitchEvent);
        }

        Fragment newFragment = tradePagerAdapter.getFragment(page);
        ChartSwitchEvent newSwitchEvent = new ChartSwitchEvent();
        newSwitchEvent.setFragment(newFragment);
        newSwitchEvent.setVisible(true);
        EventBus.getDefault().post(newSwitchEvent);

        if (null != selectedTab) {
            selectedTab.setSelected(false);
            selectedTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }

        currentPage = page;
        switch (page) {
            case 0:
                mTvChart.setSelected(true);
                selectedTab = mTvChart;
                break;
            case 1:
                mTvNewDeal.setSelected(true);
                selectedTab = mTvNewDeal;
                break;
            case 2:

                mTvCurrentOrder.setSelected(true);
                selectedTab = mTvCurrentOrder;
                break;
            default:
                break;
        }

        if (null != selectedTab) {
            selectedTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.mipmap.be);
        }
    }

    /**
     * When visible it refreshes data, otherwise it releases it. It then tells the current page
     * fragment and network listeners the same visibility through ChartSwitchEvent and
     * NetworkStateEvent.
     */
    @Override
    public void a(boolean visible) {
        super.a(visible);
        if (visible) {
            refreshData();
        } else {
            releaseData();
        }

        Fragment chart = tradePagerAdapter.getFragment(currentPage);
        ChartSwitchEvent switchEvent = new ChartSwitchEvent();
        switchEvent.setFragment(chart);
        switchEvent.setVisible(visible);
        EventBus.getDefault().post(switchEvent);

        NetworkStateEvent networkStateEvent = new NetworkStateEvent(visible);
        EventBus.getDefault().post(networkStateEvent);
    }

    /**
     * Skips a repeat for the same market within 2000 ms. Example: a run at 10000 ms for "ethbtc"
     * makes a call at 11500 return early, while a call at 12000 runs because 2000 is not below
     * 2000. A different market always runs.
     */
    private void refreshData() {
        long now = System.currentTimeMillis();
        if (refreshed && now - lastRefreshTime < 2000 && refreshedMarket.equals(marketId)) {
            return;
        }
        refreshed = true;
        lastRefreshTime = now;
        refreshedMarket = marketId;

        // Uses marketName when set. Otherwise the stored last name is used only if its two "/"
        // parts joined equal marketId, case-sensitively: stored "eth/btc" with id "ethbtc" shows
        // "ETH/BTC". Any other case shows the uppercased id.
        if (mTvTitle != null) {
            if (!TextUtils.isEmpty(this.marketName)) {
                mTvTitle.setText(this.marketName.toUpperCase());
            } else {
                String defaultMarket = SettingsStore.getLastMarketName();
                if (TextUtils.isEmpty(defaultMarket)) {
                    mTvTitle.setText(marketId.toUpperCase());
                } else {
                    String[] values = defaultMarket.split("/");
                    if (values.length >= 2) {
                        String check = values[0] + values[1];
                        if (check.equals(marketId)) {
                            mTvTitle.setText(defaultMarket.toUpperCase());
                        } else {
                            mTvTitle.setText(marketId.toUpperCase());
                        }
                    } else {
                        mTvTitle.setText(marketId.toUpperCase());
                    }
                }
            }
        }

        // The depth source is built for one market, so each refresh releases the old one and
        // creates a new one. When the adapter exists, it and the order panel both get the new
        // source.
        if (tradeDataSession != null) {
            tradeDataSession.release();
        }
        tradeDataSession = new DepthDataSource(marketId);
        if (tradePagerAdapter != null) {
            tradePagerAdapter.setDepthDataSource(tradeDataSession);
            operationFragment.setDataSource(tradeDataSession);
        }

        // The trade source object is kept across refreshes: released, pointed at the new market,
        // then restarted below.
        if (tickerSession != null) {
            tickerSession.release();
            tickerSession.setMarket(marketId);
        } else {
            tickerSession = new TradeDataSource(marketId);
        }

        tickerSession.addListener(this);
        if (tradePagerAdapter != null) {
            tradePagerAdapter.setTradeDataSource(tickerSession);
        }

        tickerSession.start();

        // Seeds the summary from the cached tickers so values show before the manager's next
        // update arrives.
        ArrayMap<String, Tickers> tickers = MarketDataManager.getInstance().getTickers();
        if (!CollectionUtils.isEmpty(tickers)) {
            Tickers t = tickers.get(marketId);
            if (t != null) {
                updateTickers(t);
            }
        }

        //最后一次交易对缓存
        SettingsStore.setLastMarketId(marketId);
        // onCreate falls back to the id stored here, and the title logic above compares against
        // the name stored here.
        SettingsStore.setLastMarketName(marketName);

        // Removed again in releaseData, so ticker updates reach this fragment only between a
        // refresh and a release.
        MarketDataManager.getInstance().addListener(tickersListener);

        //收藏状态
        Set<String> collected = MarketDataManager.getInstance().getCollected();
        // When the manager has no collected set, the toggle keeps its current state.
        if (collected != null) {
            if (collected.contains(marketId)) {
                vCollect.setSelected(true);
            } else {
                vCollect.setSelected(false);
            }
        }
    }

    /**
     * Besides calling super, stops EventBus delivery and releases the data sources.
     */
    @Override
    public void C() {
        super.C();
        EventBus.getDefault().unregister(this);
        releaseData();
    }

    /**
     * Removes the ticker listener, then releases and drops the depth source. The trade source is
     * released but kept so refreshData can reuse it. Resetting refreshed lets the next refreshData
     * bypass the throttle.
     */
    private void releaseData() {
        MarketDataManager.getInstance().removeListener(tickersListener);
        if (tradeDataSession != null) {
            tradeDataSession.release();
        }
        tradeDataSession = null;

        if (tickerSession != null) {
            tickerSession.release();
        }
        if (tradePagerAdapter != null) {
            tradePagerAdapter.setTradeDataSource((TradeDataSource) null);
        }
        refreshed = false;
    }

    /**
     * Releases data and announces that the network state is off.
     */
    @Override
    public void B() {
        super.B();
        releaseData();

        NetworkStateEvent networkStateEvent = new NetworkStateEvent(false);
        EventBus.getDefault().post(networkStateEvent);
    }

    /**
     * Refreshes and announces the network state as on only when x() returns true.
     */
    @Override
    public void A() {
        super.A();
        if (x()) {
            refreshData();

            NetworkStateEvent networkStateEvent = new NetworkStateEvent(true);
            EventBus.getDefault().post(networkStateEvent);
        }
    }

    /**
     * Only the first push in the list is used: type "buy" colors the price with the rise color,
     * any other type with the fall color. Nothing happens for an empty list or an unbound price
     * view.
     */
    @Override
    public void onTradePushes(List<TradePush> tradePushes) {
        if (CollectionUtils.isEmpty(tradePushes) || mTvCurrentPrice == null) {
            return;
        }
        TradePush tradePush = tradePushes.get(0);

        int color = fallColor;
        if ("buy".equals(tradePush.getType())) {
            color = riseColor;
        }
        mTvCurrentPrice.setTextColor(color);
        updatePrice(tradePush.getPrice());
    }

    @Override
    public void onTradePushesUpdated(List<TradePush> tradePushes, boolean isIncremental) {
    }

    /**
     * The empty check also keeps an empty string from reaching the BigDecimal constructor, which
     * throws NumberFormatException on it. The valuation comes from AssetValueCalculator using
     * marketId and the raw price.
     */
    private void updatePrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return;
        }
        mTvCurrentPrice.setText(DecimalFormats.format(price, priceFormat));

        String valuation = AssetValueCalculator.calculate(marketId, null, new BigDecimal(price));
        mTvValuation.setText(valuation);
    }

    /**
     * Each tab click only moves the pager; the page listener then runs selectPage.
     */
    @OnClick(R.id.ob)
    public void onChartClick() {
        mViewPager.setCurrentItem(0);
    }

    @OnClick(R.id.rm)
    public void onNewDealClick() {
        mViewPager.setCurrentItem(1);
    }

    @OnClick(R.id.or)
    public void onCurrentOrderClick() {
        mViewPager.setCurrentItem(2);
    }

    /**
     * Switches the chart tab label between two strings depending on the chart mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChartModeEvent chartModeEvent) {
        if (chartModeEvent.isChartMode()) {
            mTvChart.setText(R.string.l2);
        } else {
            mTvChart.setText(R.string.l1);
        }
    }

    /**
     * Held in a field so that the same instance is both added and removed. Each update looks up
     * the current marketId, so after a switch it follows the new market.
     */
    MarketDataManager.MarketDataListener tickersListener = new MarketDataManager.MarketDataListener() {
        @Override
        public void onTickersUpdated(ArrayMap<String, Tickers> tickers) {
            Tickers tickersData = tickers.get(marketId);
            if (tickersData != null) {
                updateTickers(tickersData);
            }
        }
    };

    /**
     * High, low and last use the market's price precision and funds two decimals; the volume reads
     * as the uppercased quote unit, a space, then the funds. An exception in any step ends the
     * update, and views set before it keep their new text.
     */
    private void updateTickers(Tickers tickers) {
        try {
            String high = DecimalFormats.format(tickers.getHigh(), priceFormat);
            String low = DecimalFormats.format(tickers.getLow(), priceFormat);
            String last = DecimalFormats.format(tickers.getLast(), priceFormat);
            String funds = DecimalFormats.format(tickers.getFunds(), fundsFormat);

            mTv24hMax.setText(high);
            mTv24hMin.setText(low);
            mTv24hVolume.setText(tickers.getQuote_unit().toUpperCase() + " " + funds);

            updateGains(tickers.getLast(), tickers.getOpen());

            // The ticker's last price is used only while the price view is empty, so prices from
            // trade pushes are not overwritten by ticker updates.
            String currentPrice = mTvCurrentPrice.getText().toString();
            if (TextUtils.isEmpty(currentPrice)) {
                mTvCurrentPrice.setText(last);
                updatePrice(tickers.getLast());
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Example: last 105 and open 100 give 5 / 100 = 0.05, shown as "+5.00%" in the rise color;
     * last 95 gives -0.05, shown as "-5.00%" in the fall color; equal values give "0%" in the flat
     * color. The decimal separator follows the default locale.
     */
    private void updateGains(String last, String open) {
        if (mTvGains != null) {
            // (last - open) / open
            double gainsRate = NumberUtils.divide(NumberUtils.subtract(last, open), open);
            if (0D == gainsRate) {
                mTvGains.setTextColor(flatColor);
                mTvGains.setText("0%");
            } else if (gainsRate > 0) {
                mTvGains.setTextColor(riseColor);
                mTvGains.setText("+" + String.format(Locale.getDefault(), "%.2f%%", gainsRate * 100));
            } else {
                mTvGains.setTextColor(fallColor);
                mTvGains.setText(String.format(Locale.getDefault(), "%.2f%%", gainsRate * 100));
            }
        }
    }

    /**
     * A cached ticker supplies the name and the price precision. Otherwise, if marketName is still
     * empty, the name comes from the id: "ethbtc" gives "ETH/BTC", "btcusdt" gives "BTC/USDT",
     * "xyzat" gives "XYZ/AT", and an id containing "/" is just uppercased. An id matching no rule
     * leaves the name empty.
     */
    private void setMarket(String marketId) {
        this.marketId = marketId;
        ArrayMap<String, Tickers> tickers = MarketDataManager.getInstance().getTickers();
        if (!CollectionUtils.isEmpty(tickers)) {
            Tickers t = tickers.get(this.marketId);
            if (t != null) {
                this.marketName = t.getName();
                priceFormat = DecimalFormats.create(t.getBid_fixed());
            }
        }
        if (TextUtils.isEmpty(this.marketName)) {
            if (marketId.contains("/")) {
                this.marketName = marketId.toUpperCase();
            } else if (marketId.endsWith("btc")) {
                this.marketName = marketId.toUpperCase().replace("BTC", "/BTC");
            } else if (marketId.endsWith("eth")) {
                this.marketName = marketId.toUpperCase().replace("ETH", "/ETH");
            } else if (marketId.endsWith("usdt")) {
                this.marketName = marketId.toUpperCase().replace("USDT", "/USDT");
            } else if (marketId.endsWith("at")) {
                this.marketName = marketId.substring(0, marketId.length() - 2).toUpperCase() + "/AT";
            }
        }
    }

    /**
     * Removes grouping commas before parsing, so "1,234.5" becomes 1234.5. If parsing fails
     * nothing is posted; otherwise a PriceEvent carries the price and 0F.
     */
    @OnClick(R.id.os)
    public void onCurrentPriceClick() {
        float price;
        try {
            String temp = mTvCurrentPrice.getText().toString().replace(",", "");
            price = NumberParser.parseFloat(temp);
        } catch (Exception ex) {
            return;
        }
        EventBus.getDefault().post(new PriceEvent(price, 0F));
    }

    /**
     * Sets the pager height to the screen height minus the status bar, the five fixed views, a
     * 50dp tab bar and a 2dp margin, and minus the navigation bar when one is shown. Example at
     * density 3: 1920 - 60 - 900 - 150 - 6 = 804, or 678 with a 126 px navigation bar.
     */
    private void adjustViewPagerHeight() {
        int screenHeight = DensityUtils.getScreenHeight(n());
        int statusBarHeight = DensityUtils.getStatusBarHeight((Context) n());
        int navigationBarHeight = DensityUtils.getNavigationBarHeight(n());
        boolean showNavigationBar = DensityUtils.hasNavigationBar(n());
        int paddingHeight = mVTitle.getHeight() +
                mVSummary.getHeight() +
                mVDetail.getHeight() +
                mVVPTab.getHeight() +
                mVTradeContainer.getHeight();
        int tabHeight = DensityUtils.dp2px(50F);
        int margin = DensityUtils.dp2px(2F);
        int vpHeight = 0;
        if (showNavigationBar) {
            vpHeight = screenHeight - statusBarHeight - paddingHeight - tabHeight - margin - navigationBarHeight;
        } else {
            vpHeight = screenHeight - statusBarHeight - paddingHeight - tabHeight - margin;
        }

        // Updating only on a mismatch stops the cycle: the new layout fires the scroll root's
        // listener again, and that call finds the height already correct.
        if (mViewPager.getHeight() != vpHeight) {
            ViewGroup.LayoutParams lp = mViewPager.getLayoutParams();
            lp.height = vpHeight;
            mViewPager.setLayoutParams(lp);
        }
    }
}
