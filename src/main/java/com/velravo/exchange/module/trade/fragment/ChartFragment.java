/*
 * Hosts two chart fragments for one market, a K-line chart and a depth chart, in the container
 * R.id.f9. It lets the user flip between them, pick a K-line period and open a full-screen
 * activity for whichever chart is in front. restoreState sets marketId and klinePeriod, which
 * initView needs: it labels the period button, builds or reuses both charts through loadCharts,
 * then calls switchChart for the current mode. Toggling flips showKLine, reruns switchChart and
 * sends ChartSwitchEvents. A period picked in KLineSelectPopup comes back through
 * onKLineTypeSelected, which updates the K-line fragment and saves the period in SettingsStore.
 */
package com.velravo.exchange.module.trade.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.k;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravo.exchange.lib.prefs.SettingsStore;
import com.velravo.exchange.module.global.event.ChartSwitchEvent;
import com.velravo.exchange.module.global.event.MarketChangeEvent;
import com.velravo.exchange.module.trade.ChartModeEvent;
import com.velravo.exchange.module.trade.TradeConfig;
import com.velravo.exchange.module.trade.activity.DepthChartDetailActivity;
import com.velravo.exchange.module.trade.activity.KLineDetailActivity;
import com.velravo.exchange.module.trade.data.DepthDataSource;
import com.velravo.exchange.module.trade.listener.KLineTypeListener;
import com.velravo.exchange.module.trade.widget.KLineSelectPopup;
import com.dorsadex.exchange.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.c;

public class ChartFragment extends BaseFragment implements KLineTypeListener {

    @BindView(R.id.o9)
    TextView mTvChangeChart;
    @BindView(R.id.sk)
    TextView mBtnKlineType;
    /**
     * Set in loadCharts either to the fragment already under its tag or to a new instance;
     * switchChart adds it under that tag the first time it is shown.
     */
    private KLineChartFragment klineFragment;
    private DepthChartFragment depthFragment;
    private DepthDataSource dataSource;
    private String marketId;
    /**
     * Period code shared by the button label, the popup's preselected entry, the K-line fragment
     * and the full-screen launch.
     */
    private int klinePeriod;
    private KLineSelectPopup klineSelectPopup;
    /**
     * Starts true, so the first switchChart puts the K-line fragment in front; only
     * onChangeChartClick flips it.
     */
    private boolean showKLine = true;

    public ChartFragment() {
    }

    /**
     * Packs marketId into the arguments bundle under the key "marketId".
     */
    public static ChartFragment newInstance(String marketId) {
        ChartFragment fragment = new ChartFragment();
        Bundle args = new Bundle();
        args.putString("marketId",marketId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds chart fragments for the market, reusing any already added under their tags. A data
     * source stored before this runs is passed
     * to the depth chart here, so setDataSource must come before initView or the depth chart gets
     * no source.
     */
    private void loadCharts(String marketId) {
        this.marketId = marketId;

        // The tags "kline" and "depth" are the ones switchChart uses when adding, so a fragment
        // already added under a tag is reused rather than built a second time.
        k fragmentManager = q();
        Fragment existingKline = fragmentManager.a("kline");
        Fragment existingDepth = fragmentManager.a("depth");
        klineFragment = existingKline instanceof KLineChartFragment
                ? (KLineChartFragment) existingKline
                : KLineChartFragment.newInstance(marketId, klinePeriod);
        depthFragment = existingDepth instanceof DepthChartFragment
                ? (DepthChartFragment) existingDepth
                : DepthChartFragment.newInstance(marketId);

        if (dataSource != null) {
            depthFragment.setDataSource(dataSource);
        }
    }

    @Override
    protected void restoreState(@Nullable Bundle savedInstanceState) {
        // Falls back to TradeConfig's current market when there is no saved state or the saved id
        // is null or empty.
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

        klinePeriod = SettingsStore.getKLineType();
        // A stored 0 is replaced by 11, which has no case in toKLineTypeResId and so is labelled
        // with the default string R.string.g_.
        if(klinePeriod == 0){
            klinePeriod = 11;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cb;
    }

    @Override
    protected void initView() {
        // The label is set from the restored period before the charts exist; for example, period
        // 12 shows R.string.g6.
        int resId = toKLineTypeResId(klinePeriod);
        mBtnKlineType.setText(resId);
        loadCharts(marketId);
        switchChart(showKLine);
    }

    /**
     * Puts the fragment for the requested mode in front, adding it to R.id.f9 under its tag if no
     * fragment is there yet, then reports the mode.
     */
    private void switchChart(boolean showKline) {
        k fragmentManager = q();
        FragmentTransaction transaction = fragmentManager.a();
        BaseFragment showFragment;
        String showTag,hideTag;
        if(showKline){
            showFragment = klineFragment;
            showTag = "kline";
            hideTag = "depth";
        }else{
            showFragment = depthFragment;
            showTag = "depth";
            hideTag = "kline";
        }
        // The other chart is looked up by tag rather than taken from the fields, so only a
        // fragment that was actually added is passed to b.
        Fragment hideFragment = fragmentManager.a(hideTag);
        if(hideFragment != null){
            transaction.b(hideFragment);
        }
        // A fragment already under the wanted tag goes to c; otherwise the field's fragment is
        // added with that tag, which is how later lookups by tag find it.
        Fragment kFragment = fragmentManager.a(showTag);
        if (kFragment != null) {
            transaction.c(kFragment);
        } else {
            transaction.a(R.id.f9, showFragment, showTag);
        }
        transaction.c();
        // The ChartModeEvent carries the same flag and is sent only after the transaction call.
        ChartModeEvent chartModeEvent = new ChartModeEvent();
        chartModeEvent.setShowKLine(showKline);
        c.a().c(chartModeEvent);
    }

    @OnClick(R.id.o9)
    public void onChangeChartClick() {
        // The mode flips first, so switchChart and the labels below all use the new value.
        showKLine = !showKLine;
        switchChart(showKLine);
        BaseFragment firstFragment, secondFragment;

        if (showKLine) {
            mTvChangeChart.setText(R.string.l1);
            firstFragment = klineFragment;
            secondFragment = depthFragment;
            // While the depth chart is in front the period button is INVISIBLE rather than GONE,
            // so it keeps its layout space.
            mBtnKlineType.setVisibility(View.VISIBLE);
        } else {
            mTvChangeChart.setText(R.string.l2);
            firstFragment = depthFragment;
            secondFragment = klineFragment;
            mBtnKlineType.setVisibility(View.INVISIBLE);
        }
        // Two ChartSwitchEvents follow: first the chart now in front with visible true, then the
        // other chart with visible false.
        ChartSwitchEvent switchEvent1 = new ChartSwitchEvent();
        switchEvent1.setFragment(firstFragment);
        switchEvent1.setVisible(true);
        c.a().c(switchEvent1);

        ChartSwitchEvent switchEvent2 = new ChartSwitchEvent();
        switchEvent2.setFragment(secondFragment);
        switchEvent2.setVisible(false);
        c.a().c(switchEvent2);
    }

    public DepthChartFragment getDepthFragment() {
        return depthFragment;
    }

    @Override
    public void onKLineTypeSelected(int resId) {
        // Clears the selected state set in onSelectKLineClick even when resId is 0; a 0 resId
        // changes nothing else.
        mBtnKlineType.setSelected(false);
        if(resId == 0){
            return;
        }
        // Maps the chosen string id to a period code, the inverse of toKLineTypeResId; an unlisted
        // id keeps 11. For example, R.string.g6 gives 12, which toKLineTypeResId turns back into
        // g6.
        int klineType = 11;
        switch (resId){
            case R.string.fz:
                klineType = 16;
                break;
            case R.string.g0:
                klineType = 20;
                break;
            case R.string.g1:
                klineType = 17;
                break;
            case R.string.g2:
                klineType = 18;
                break;
            case R.string.g3:
                klineType = 19;
                break;
            case R.string.g4:
                klineType = 21;
                break;
            case R.string.g6:
                klineType = 12;
                break;
            case R.string.g7:
                klineType = 14;
                break;
            case R.string.g8:
                klineType = 15;
                break;
            case R.string.g9:
                klineType = 13;
                break;
            case R.string.ga:
                klineType = 22;
                break;
        }
        // The new code goes to the live K-line fragment, the label, the field and SettingsStore,
        // so the next restoreState starts from it.
        klineFragment.setKlineType(klineType);
        mBtnKlineType.setText(resId);
        klinePeriod = klineType;
        SettingsStore.setKLineType(klinePeriod);
    }

    @OnClick(R.id.sk)
    public void onSelectKLineClick(View view) {
        view.setSelected(true);
        // The popup is built on the first click and reused afterwards; each click preselects the
        // entry for the current period and registers this fragment so onKLineTypeSelected receives
        // the pick.
        if (klineSelectPopup == null) {
            klineSelectPopup = (KLineSelectPopup) new KLineSelectPopup(l()).d();
        }
        int klineResId = this.toKLineTypeResId(klinePeriod);
        klineSelectPopup.setSelectedId(klineResId);
        klineSelectPopup.b(view, 2, 0);
        klineSelectPopup.setListener(this);
    }

    @OnClick(R.id.pp)
    public void onFullScreenClick() {
        // Opens the detail activity for the chart in front; only the K-line activity receives
        // klinePeriod.
        if (showKLine) {
            KLineDetailActivity.start(this, marketId, klinePeriod);
        } else {
            DepthChartDetailActivity.start(this, marketId);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MarketChangeEvent e) {
        // Only records the new market, which onFullScreenClick then opens; DepthChartFragment
        // subscribes to the same event and reloads its own settings.
        marketId = e.getMarketId();
    }

    @Override
    void onVisibilityChanged(boolean visible) {
        // Sends one ChartSwitchEvent, for the chart in front only, carrying this fragment's new
        // visibility; the hidden chart gets none.
        BaseFragment chartFragment = showKLine ? klineFragment : depthFragment;
        ChartSwitchEvent switchEvent = new ChartSwitchEvent();
        switchEvent.setFragment(chartFragment);
        switchEvent.setVisible(visible);
        c.a().c(switchEvent);
    }

    public void setDataSource(DepthDataSource dataSource) {
        this.dataSource = dataSource;
    }

    private int toKLineTypeResId(int type) {
        // Any code without a case below, including the default 11, is labelled R.string.g_.
        int resId = R.string.g_;
        switch (type) {
            case 13:
                resId = R.string.g9;
                break;
            case 12:
                resId = R.string.g6;
                break;
            case 14:
                resId = R.string.g7;
                break;
            case 15:
                resId = R.string.g8;
                break;
            case 16:
                resId = R.string.fz;
                break;
            case 17:
                resId = R.string.g1;
                break;
            case 18:
                resId = R.string.g2;
                break;
            case 19:
                resId = R.string.g3;
                break;
            case 20:
                resId = R.string.g0;
                break;
            case 21:
                resId = R.string.g4;
                break;
            case 22:
                resId = R.string.ga;
                break;
        }
        return resId;
    }

}
