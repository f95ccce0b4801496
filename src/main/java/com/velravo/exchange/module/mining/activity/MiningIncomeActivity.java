/*
 * Mining income screen. On setup it wires the rule link, the two-tab pager and the back button,
 * requests the mining summary over HTTP and subscribes to mining pushes. The summary reply fills
 * the total mined, frozen, total and yesterday income figures and the per-coin share bars, and
 * sets mSummary and mLoaded, which gate both the push listener and the frozen-list click. Each
 * push recomputes today's income using the summary's at ratio. A valuation is price times amount
 * per coin through AssetValueCalculator, with usdt counted at its amount; the subscription is
 * removed in onDestroy.
 */
package com.velravo.exchange.module.mining.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.http.ReqError;
import com.velravo.exchange.lib.http.callback.HttpCallback;
import com.velravo.exchange.lib.util.CollectionUtils;
import com.velravo.exchange.lib.util.DecimalFormats;
import com.velravo.exchange.lib.util.DensityUtils;
import com.velravo.exchange.lib.util.NumberParser;
import com.velravo.exchange.lib.pusher.PusherClient;
import com.velravo.exchange.lib.pusher.listener.PushListener;
import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.module.UserApi;
import com.velravo.exchange.module.manager.MarketDataManager;
import com.velravo.exchange.module.assets.AssetValueCalculator;
import com.velravo.exchange.module.assets.manager.AssetManager;
import com.velravo.exchange.module.bean.Asset;
import com.velravo.exchange.module.bean.MiningBeu;
import com.velravo.exchange.module.bean.MiningFrozenItem;
import com.velravo.exchange.module.bean.MiningPush;
import com.velravo.exchange.module.bean.MiningSummary;
import com.velravo.exchange.module.global.ServerApi;
import com.velravo.exchange.module.global.activity.WebViewActivity;
import com.velravo.exchange.module.mining.adapter.MiningPagerAdapter;
import com.velravo.exchange.module.mining.fragment.FrozenATFragment;
import com.velravo.exchange.module.mining.widget.PercentData;
import com.velravo.exchange.module.mining.widget.PercentView;
import com.dorsadex.exchange.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class MiningIncomeActivity extends FBaseActivity {

    @BindView(R.id.dm)
    CustomTitleBar mTitleBar;
    @BindView(R.id.ur)
    ViewPager mVPMining;
    @BindView(R.id.mw)
    TabLayout mTabLayout;
    @BindView(R.id.k8)
    View mVLockContainer;

    @BindView(R.id.qh)
    TextView mTvFrozen;
    @BindView(R.id.ka)
    LinearLayout mRlSomething;
    @BindView(R.id.k5)
    RelativeLayout mRlIncome;
    @BindView(R.id.k6)
    LinearLayout mRlIncomePercent;
    @BindView(R.id.sf)
    TextView mTvRule;
    @BindView(R.id.nu)
    TextView mTvTotalAt;
    @BindView(R.id.re)
    TextView mTvTotalMining;
    @BindView(R.id.qf)
    TextView mLastReceive;
    @BindView(R.id.td)
    TextView mTotalValuation;
    @BindView(R.id.tz)
    TextView mYesterdayValuation;
    @BindView(R.id.t_)
    TextView mTodayValuation;
    @BindView(R.id.ua)
    PercentView mPercentViewBTC;
    @BindView(R.id.ub)
    PercentView mPercentViewETH;
    @BindView(R.id.uc)
    PercentView mPercentViewUSDT;
    @BindView(R.id.u_)
    PercentView mPercentViewAT;
    @BindView(R.id.tb)
    TextView mTotalATValuation;

    @BindView(R.id.k0)
    View mVContainerMining;

    private MiningPagerAdapter mAdapter;

    private FrozenATFragment mFrozenFragment;

    /**
     * Latest summary from the server; it stays null until the first successful reply, and while
     * null it disables the frozen click and push handling.
     */
    private MiningSummary mSummary;

    /**
     * Set only after a successful summary reply. Pushes that arrive before it are dropped, not
     * queued.
     */
    private boolean mLoaded = false;
    /**
     * Created once and reused by every amount formatting in this activity, including inside the
     * push listener.
     */
    private DecimalFormat mDecimalFormat = DecimalFormats.newFormat(10);


    @Override
    protected int getLayoutId() {
        return R.layout.ar;
    }

    @Override
    protected void initViews() {
        // Opens the rule page URL from ServerApi in the in-app web view.
        mTvRule.setOnClickListener(v -> WebViewActivity.launch(this, ServerApi.getMiningRuleUrl()));
        setupTabs();
        mTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());

        // Only starts the summary request. Its reply comes later on the callback, so mSummary and
        // the filled views are not ready when initViews returns.
        enableEdgeTracking();

        //push
        PusherClient.subscribe(mPushListener);
    }

    /**
     * Sets mRlSomething's height to 120 dp and does nothing else. Posting defers the change to the
     * UI queue, after the current work.
     */
    private void applyLocale() {
        mRlSomething.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = mRlSomething.getLayoutParams();
                lp.height = DensityUtils.dp2px(120);
                mRlSomething.setLayoutParams(lp);
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Fetches the mining summary and fills the page on success. Errors are ignored, which leaves
     * mSummary null and mLoaded false, so the click and push paths stay inactive.
     */
    private void enableEdgeTracking() {
        UserApi.ApiManager.getMiningSummary().enqueue(new HttpCallback<MiningSummary>() {
            @Override
            public void onSuccess(MiningSummary summary) {
                mSummary = summary;

                // 累计挖矿
                float at = 0f;
                // Any failure, including a null step in the profits chain, leaves at at 0, which
                // is treated the same as nothing mined.
                try {
                    at = NumberParser.parseFloat(summary.getProfits().getTotal_at().getAmount());
                } catch (Exception e) {
                }

                // With nothing mined, the mining block is hidden and mRlSomething is resized.
                // Otherwise the total is formatted from the string as a BigDecimal (the float
                // serves only this zero test), and the last income string is shown as received.
                if (0f == at) {
                    mVContainerMining.setVisibility(View.GONE);
                    applyLocale();
                } else {
                    mTvTotalMining.setText(DecimalFormats.format(NumberParser.toBigDecimal(summary.getProfits().getTotal_at().getAmount()), mDecimalFormat));
                    mLastReceive.setText(summary.getProfits().getLast_at_income().getAmount());
                }

                //总冻结数
                float frozenAT = 0f;
                try {
                    frozenAT = NumberParser.parseFloat(summary.getProfits().getFrozen_at().getAmount());
                } catch (Exception e) {
                }

                // The same zero test for the frozen amount: zero or unparsable hides the lock
                // container, and with it the only way to open the frozen list.
                if (0f == frozenAT) {
                    mVLockContainer.setVisibility(View.GONE);
                } else {
                    mVLockContainer.setVisibility(View.VISIBLE);
                    mTvFrozen.setText(DecimalFormats.format(NumberParser.toBigDecimal(summary.getProfits().getFrozen_at().getAmount()), mDecimalFormat));
                }

                // Set before updateSummary runs, so pushes are accepted from here on even if that
                // method throws.
                mLoaded = true;
                // 账户
                updateSummary(summary);
            }

            @Override
            public void onError(ReqError reqError) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes the same listener instance that initViews subscribed.
        PusherClient.unsubscribe(mPushListener);
    }

    /**
     * An instance field initializer, so it is assigned during construction, before initViews
     * subscribes it, even though it is declared lower in the file.
     */
    private PushListener<MiningPush> mPushListener =
            new PushListener<MiningPush>() {
                @Override
                public void onPush(MiningPush push) {
                    // The at ratio comes from the summary, so pushes are ignored until it has
                    // arrived.
                    if (null == mSummary || !mLoaded) return;

                    MiningBeu beu = push.getCurrent_profit().getBeu();

                    if (null != mTodayValuation) {
                        MiningBeu beuNew = new MiningBeu();
                        // Each push amount is scaled by the summary's at ratio, formatted to a
                        // string, then valued in calculateValuation. Example: ratio 0.5 and btc
                        // 0.02 give 0.01, which is then multiplied by the btc price.
                        BigDecimal formatNew = NumberParser.toBigDecimal(mSummary.getProfits().getAt_ratio());
                        BigDecimal atNew = formatNew.multiply(NumberParser.toBigDecimal(beu.getBtc()));

                        BigDecimal atETH = formatNew.multiply(NumberParser.toBigDecimal(beu.getEth()));

                        BigDecimal atUsdt = formatNew.multiply(NumberParser.toBigDecimal(beu.getUsdt()));

                        beuNew.setBtc(DecimalFormats.format(atNew, mDecimalFormat));
                        beuNew.setEth(DecimalFormats.format(atETH, mDecimalFormat));
                        beuNew.setUsdt(DecimalFormats.format(atUsdt, mDecimalFormat));
                        final String todayValuation = AssetValueCalculator.format(calculateValuation(beuNew));
                        mTodayValuation.setText(todayValuation);
                    }
                }
            };

    /**
     * Titles go to the adapter before the TabLayout is linked, because setupWithViewPager builds
     * the tabs from the adapter's page titles. An offscreen limit of 1 keeps the neighbour page
     * alive, which with two pages means both.
     */
    private void setupTabs() {
        String[] titles = {
                getResources().getString(R.string.i7),
                getResources().getString(R.string.hw)
        };

        mAdapter = new MiningPagerAdapter(f());
        mAdapter.setTitles(titles);
        mVPMining.setAdapter(mAdapter);
        mVPMining.setOffscreenPageLimit(1);
        mTabLayout.setupWithViewPager(mVPMining);

        mVPMining.setCurrentItem(0);
    }

    /**
     * Shows the frozen items in one reused FrozenATFragment. It returns early when there is no
     * summary or the list is empty, and skips showing when mFrozenFragment.t() is true.
     */
    @OnClick(R.id.k8)
    public void onFrozenClick() {
        if (null == mSummary) return;

        List<MiningFrozenItem> list = mSummary.getProfits().getFrozen_at().getList();
        if (CollectionUtils.isEmpty(list)) return;

        if (null == mFrozenFragment) {
            mFrozenFragment = FrozenATFragment.newInstance();
        }

        if (mFrozenFragment.t()) return;
        mFrozenFragment.setFrozenItems(list);
        mFrozenFragment.a(f(), "forzen");
    }

    /**
     * Fills the at balance and its valuation, the total and yesterday income, and the share bars.
     * The bars use the total-profit amounts, and each gets its coin valuation plus the four-coin
     * total. Example: btc 0.01 at price 60000 is 600; with eth 200, usdt 100 and at 100, the total
     * is 1000 and btc holds 600 of it.
     */
    private void updateSummary(MiningSummary summary) {

        // The result is used without a null check, so the at asset must already be loaded in
        // AssetManager.
        Asset at = AssetManager.getInstance().getAsset("at");
        double ATBalance = at.getSum();
        String str = at.getCurrencyValuation();

        // valueOf goes through Double.toString and toPlainString avoids exponent form, so 1.0E-5
        // shows as 0.000010.
        mTvTotalAt.setText(BigDecimal.valueOf(ATBalance).toPlainString());
        mTotalATValuation.setText("≈" + str);

        // 总收益
        MiningBeu beu = summary.getProfits().getTotal_profit().getBeu();
        final String totalValuation = AssetValueCalculator.format(calculateValuation(beu));
        mTotalValuation.setText(totalValuation);

        // 昨日收益
        final String yesterdayValuation = AssetValueCalculator.format(calculateValuation(summary.getProfits().getYesterday_profit().getBeu()));
        mYesterdayValuation.setText(yesterdayValuation);


        String atCurrValue;
        // 计算AT占比
        BigDecimal atValuation;
        // A failure in the at price or amount counts at as zero and shows a zero label; failures
        // for btc and eth below are not caught.
        try {
            final BigDecimal val = AssetValueCalculator.getPrice("at");
            atValuation = val.multiply(NumberParser.toBigDecimal(beu.getAt()));
            atCurrValue = AssetValueCalculator.format(atValuation);
        } catch (Exception e) {
            atCurrValue = AssetValueCalculator.formatValue(0f);
            atValuation = BigDecimal.ZERO;
        }

        BigDecimal btcValuation = AssetValueCalculator.getPrice("btc").multiply(NumberParser.toBigDecimal(beu.getBtc()));
        BigDecimal ethValuation = AssetValueCalculator.getPrice("eth").multiply(NumberParser.toBigDecimal(beu.getEth()));
        BigDecimal usdtValuation = NumberParser.toBigDecimal(beu.getUsdt());

        BigDecimal totalValuationCurr = btcValuation.add(ethValuation).add(usdtValuation).add(atValuation);

        String btcCurrValue = AssetValueCalculator.format(btcValuation);
        String ethCurrValue = AssetValueCalculator.format(ethValuation);
        String usdtCurrValue = AssetValueCalculator.format(usdtValuation);

        mPercentViewBTC.setData(new PercentData("btc", beu.getBtc(), btcCurrValue, btcValuation, totalValuationCurr));
        mPercentViewETH.setData(new PercentData("eth", beu.getEth(), ethCurrValue, ethValuation, totalValuationCurr));
        mPercentViewUSDT.setData(new PercentData("usdt", beu.getUsdt(), usdtCurrValue, usdtValuation, totalValuationCurr));

        // The at bar is filled only when at is enabled, but atValuation stays in the total either
        // way, so the three other shares can sum to less than the whole.
        if (MarketDataManager.getInstance().isAtEnabled()) {
            mPercentViewAT.setData(new PercentData("at", beu.getAt(), atCurrValue, atValuation, totalValuationCurr));
            mPercentViewAT.setVisibility(View.VISIBLE);
        } else {
            mPercentViewAT.setVisibility(View.GONE);
        }
    }

    /**
     * The same sum as updateSummary's total: the at, btc and eth amounts times their prices, plus
     * usdt unconverted. Only the at part falls back to zero on error.
     */
    private BigDecimal calculateValuation(MiningBeu beu) {
        BigDecimal atValuation;
        try {
            BigDecimal val = AssetValueCalculator.getPrice("at");
            atValuation = val.multiply(NumberParser.toBigDecimal(beu.getAt()));
        } catch (Exception e) {
            atValuation = BigDecimal.ZERO;
        }

        BigDecimal btcValuation = AssetValueCalculator.getPrice("btc").multiply(NumberParser.toBigDecimal(beu.getBtc()));
        BigDecimal ethValuation = AssetValueCalculator.getPrice("eth").multiply(NumberParser.toBigDecimal(beu.getEth()));
        BigDecimal usdtValuation = NumberParser.toBigDecimal(beu.getUsdt());

        return atValuation.add(btcValuation).add(ethValuation).add(usdtValuation);
    }
}
