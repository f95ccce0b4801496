/*
 * Shows the user's mining income. initData sets up a two-tab pager, queues two network requests
 * whose callbacks receive this activity, and subscribes a push listener that onDestroy removes.
 * updateSummaryViews fills the header from a MiningSummary, valuing each profit bundle in USD
 * through sumBeuValue and showing the largest seven-day amount or a placeholder. Tapping the lock
 * area opens a dialog listing frozen items from the stored summary, if there are any.
 */
package com.dorsadex.exchange.module.mining.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.util.NumberFormatUtils;
import com.dorsadex.core.util.NumberParser;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.Asset;
import com.dorsadex.exchange.module.bean.MiningBeu;
import com.dorsadex.exchange.module.bean.MiningFrozenItem;
import com.dorsadex.exchange.module.bean.MiningPush;
import com.dorsadex.exchange.module.bean.MiningSummary;
import com.dorsadex.exchange.module.currency.CurrencyValuation;
import com.dorsadex.exchange.module.asset.AssetManager;
import com.dorsadex.exchange.module.global.activity.WebViewActivity;
import com.dorsadex.exchange.module.mining.adapter.MiningIncomePagerAdapter;
import com.dorsadex.exchange.module.mining.fragment.FrozenATFragment;
import com.dorsadex.exchange.module.mining.widget.PercentView;
import com.dorsadex.exchange.push.ChannelManager;
import com.dorsadex.exchange.callback.Callback;
import com.dorsadex.exchange.uiLib.CustomTitleBar;
import com.google.android.material.tabs.TabLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public class MiningIncomeActivity extends FBaseActivity {
    @BindView(R.id.title_bar)
    CustomTitleBar mTitleBar;
    @BindView(R.id.tl_mining_tab)
    TabLayout mTabLayout;
    @BindView(R.id.vp_mining_content)
    ViewPager mVPMining;
    @BindView(R.id.tv_score_hold_day)
    TextView mTotalValuation;
    @BindView(R.id.tv_score_hold)
    TextView mYesterdayValuation;
    @BindView(R.id.tv_frozen)
    TextView mTvFrozen;
    @BindView(R.id.tv_at_gains)
    TextView mAtGains;
    @BindView(R.id.tv_at_hold)
    TextView mTvATHold;
    @BindView(R.id.tv_at)
    TextView mTodayValuation;
    @BindView(R.id.tv_total_mining_at)
    TextView mTvTotalMining;
    @BindView(R.id.v_container_mining)
    View mVContainerMining;
    @BindView(R.id.v_lock_container)
    View mVLockContainer;
    @BindView(R.id.percent_at)
    PercentView mPercentViewAT;
    @BindView(R.id.percent_eth)
    PercentView mPercentViewETH;
    @BindView(R.id.percent_btc)
    PercentView mPercentViewBTC;
    @BindView(R.id.percent_usdt)
    PercentView mPercentViewUSDT;
    @BindView(R.id.tv_rule)
    TextView mTvRule;

    /**
     * Read by onFrozenClick; until it is set, taps on the lock area do nothing.
     */
    MiningSummary summary;

    boolean frozenLoaded = false;

    final DecimalFormat decimalFormat = NumberFormatUtils.createDecimalFormat(10);

    /**
     * A single fixed instance, so the reference passed to subscribeAtMining in initData is the
     * same one removed in onDestroy.
     */
    private final  Callback<MiningPush> pushListener = new MiningPushCallback(this);

    private void requestSummary() {
        MobileApi.instance.getVipGrade()
                .enqueue(new AssetVipGradeCallback(this));
    }

    private void requestPushStatus() {
        MobileApi.instance.getMyMining()
                .enqueue(new MiningSummaryCallback(this));
    }

    private void setupViewPager() {
        String miningGame = getResources().getString(R.string.string_mining_game);
        String hashingRate = getResources().getString(R.string.string_hashing_rate);
        // Title order sets tab order: index 0 is the hashing-rate tab, selected below, and index 1
        // is the mining game tab.
        String[] titles = {hashingRate, miningGame};
        MiningIncomePagerAdapter adapter = new MiningIncomePagerAdapter(getSupportFragmentManager());
        adapter.setTitles(titles);
        mVPMining.setAdapter(adapter);
        // A limit of one keeps the neighbouring page alive, which with two pages means both stay
        // in memory.
        mVPMining.setOffscreenPageLimit(1);
        // setupWithViewPager builds the tabs from the adapter's page titles, so the adapter has to
        // be set first.
        mTabLayout.setupWithViewPager(mVPMining);
        mVPMining.setCurrentItem(0);
    }

    @Override
    protected void initData() {
        // The rule link is hidden until MarketDataManager reports ready; its click listener is set
        // either way.
        if(!MarketDataManager.getInstance().isReady()) {
            mTvRule.setVisibility(View.GONE);
        }else {
            mTvRule.setVisibility(View.VISIBLE);
        }
        mTvRule.setOnClickListener(v -> {
            WebViewActivity.start(MiningIncomeActivity.this,
                    getString(R.string.mining_rule_url));
        });
        setupViewPager();
        mTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());
        requestSummary();
        requestPushStatus();
        ChannelManager.subscribeAtMining(pushListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChannelManager.unsubscribeAtMining(pushListener);
    }

    @OnClick(R.id.v_lock_container)
    public void onFrozenClick() {
        // Nothing happens before a summary is stored, or when CommonUtils.isEmpty reports the
        // frozen list empty.
        if (summary == null) {
            return;
        }
        List<MiningFrozenItem> items = summary.getProfits().getFrozen_at().getList();
        if (CommonUtils.isEmpty(items)) {
            return;
        }

        FrozenATFragment fragment = FrozenATFragment.newInstance();
        fragment.setFrozenItems(items);
        fragment.show(getSupportFragmentManager(), "forzen");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs trigger 4003 every time the screen comes to the foreground, not only on first open.
        AppAnalytics.logTrigger(4003);
    }

    void updateSummaryViews(MiningSummary summary) {
        // Without finished_cache the total shows the update placeholder at 18sp; otherwise the
        // largest seven-day amount is shown at 24sp.
        if (TextUtils.isEmpty(summary.getProfits().getFinished_cache())) {
            mTvTotalMining.setText(R.string.string_update);
            mTvTotalMining.setTextSize(18);
        } else {
            String sevendaysAT = getMaxSevenDaysAt(summary);
            mTvTotalMining.setText(sevendaysAT);
            mTvTotalMining.setTextSize(24);
        }

        Asset atAsset = AssetManager.getInstance()
                .findAsset("at");
        // With no 'at' asset found, a new Asset with currency 'at' is used so getSum below has an
        // object to read.
        if (atAsset == null) {
            atAsset = new Asset();
            atAsset.setCurrency("at");
        }

        double atBalance = atAsset.getSum();

        // hold at
        mTvATHold.setText(String.valueOf(atBalance));

        // Total profit is valued in USD across all coins, then formatted as a price.
        String totalProfit = CurrencyValuation.formatPrice(sumBeuValue(summary.getProfits().getTotal_profit().getBeu()));
        mTotalValuation.setText(totalProfit);

        // yesterday total
        if (TextUtils.isEmpty(summary.getProfits().getDistributed())) {
            // An empty distributed field means yesterday's profit shows the update placeholder
            // instead of a value.
            mYesterdayValuation.setText(R.string.string_update);
        } else {
            String yesterdayProfitAt = CurrencyValuation.formatPrice(sumBeuValue(summary.getProfits().getYesterday_profit().getBeu()));
            mYesterdayValuation.setText(yesterdayProfitAt);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MiningIncomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mining_income;
    }

    @Override
    protected void initViews() {
    }

    /**
     * Values a multi-coin bundle in USD by multiplying each coin amount by getUsdPrice for that
     * coin and adding USDT as is. Example: at 100 at 0.01 gives 1, btc 0.001 at 30000 gives 30,
     * eth and trx 0, usdt 5, so the sum is 36.
     */
    BigDecimal sumBeuValue(MiningBeu beu) {
        BigDecimal atPrice;
        BigDecimal trxPrice;
        BigDecimal btcPrice;
        BigDecimal ethPrice;
        BigDecimal usdtPrice;
        try {
            // Any exception while pricing or parsing at, and trx below, counts that coin as zero
            // rather than failing the whole sum.
            atPrice = CurrencyValuation.getUsdPrice("at").multiply(NumberParser.parse(beu.getAt()));
        } catch (Exception e) {
            atPrice = BigDecimal.ZERO;
        }
        try {
            trxPrice = CurrencyValuation.getUsdPrice("trx").multiply(NumberParser.parse(beu.getTrx()));
        } catch (Exception e) {
            trxPrice = BigDecimal.ZERO;
        }
        btcPrice = CurrencyValuation.getUsdPrice("btc").multiply(NumberParser.parse(beu.getBtc()));
        ethPrice = CurrencyValuation.getUsdPrice("eth").multiply(NumberParser.parse(beu.getEth()));
        // USDT is taken at face value with no price lookup.
        usdtPrice = NumberParser.parse(beu.getUsdt());

        return trxPrice.add(atPrice).add(btcPrice).add(ethPrice).add(usdtPrice);
    }

    /**
     * Returns the largest value in seven_days_at as plain text, or 0 when the summary, its profits
     * or the map is null. Example: values 1.5, 3 and 0.2 give 3; an empty map or only negative
     * values give 0, since the search starts from zero.
     */
    private String getMaxSevenDaysAt(MiningSummary summary) {
        if (summary == null || summary.getProfits() == null || summary.getProfits().getSeven_days_at() == null) {
            return "0";
        }

        BigDecimal currentMax = BigDecimal.ZERO;
        for (Map.Entry<String, String> entry : summary.getProfits().getSeven_days_at().entrySet()) {
            BigDecimal current = NumberParser.parse(entry.getValue());
            // Take the entry when it is higher than the kept one
            if (current.compareTo(currentMax) > 0) {
                currentMax = current;
            }
        }

        // toPlainString avoids exponent form, so 1E+3 prints as 1000.
        return currentMax.toPlainString();
    }


}
