/*
 * Hosts two child charts in one container, a k-line chart and a depth chart, and switches between
 * them; the user can also pick a k-line interval from a popup. handleArguments reads the saved
 * interval and the market symbol. initViews then creates or reuses the children and shows one of
 * them. switchChart hides one tag and shows or adds the other in a single transaction. The chosen
 * interval lives in klineInterval, is pushed to the k-line child, and is saved to AppPrefs, where
 * the next handleArguments reads it back.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.base.BaseFragment;
import com.dorsadex.exchange.module.callback2.IntValueListener;
import com.dorsadex.exchange.module.trade.activity.ChartDetailActivity;
import com.dorsadex.exchange.module.trade.activity.TradeChartActivity;
import com.dorsadex.exchange.module.trade.widget.KLineSelectPopup;
import com.dorsadex.exchange.prefs.AppPrefs;
import com.zyyoona7.lib.EasyPopup;

public class ChartFragment extends BaseFragment implements IntValueListener {

    @BindView(R.id.tv_change_chart)
    TextView mTvChangeChart;
    @BindView(R.id.btn_kline_type)
    TextView mBtnKlineType;

    /**
     * Stays null unless the host is a TradeChartActivity, and is passed on as the children's
     * market id.
     */
    private String symbol = null;

    private KLineSelectPopup klineSelectPopup;
    private KLineChartFragment klineFragment;
    private DepthChartFragment depthFragment;

    /**
     * Starts true, so the k-line chart is the first one shown.
     */
    private boolean showKLine = true;
    /**
     * A stored 0 is replaced with 11 in handleArguments; any other stored value is used as read.
     */
    private int klineInterval;

    /**
     * Only creates or reuses the two instances and adds neither. switchChart adds one to the
     * container the first time its tag is missing, so this must run before switchChart.
     */
    private void initCharts(String marketId) {
        // A recreated view reuses the charts already added under their tags.
        Fragment kline = getChildFragmentManager().findFragmentByTag("kline");
        Fragment depth = getChildFragmentManager().findFragmentByTag("depth");
        klineFragment = kline instanceof KLineChartFragment ? (KLineChartFragment) kline
                : KLineChartFragment.newInstance(marketId, klineInterval);
        depthFragment = depth instanceof DepthChartFragment ? (DepthChartFragment) depth
                : DepthChartFragment.newInstance(marketId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chart_of_trade;
    }

    @Override
    protected void handleArguments(@Nullable Bundle bundle) {
        // A stored 0 falls back to 11, the same interval onIntChanged uses for ids it does not
        // list.
        klineInterval = AppPrefs.getTradeKlineType();
        if (klineInterval == 0) {
            klineInterval = 11;
        }

        // Any other host leaves symbol null, and both children then get a null market id.
        if (getActivity() instanceof TradeChartActivity) {
            symbol = ((TradeChartActivity) getActivity()).enableEdgeTracking();
        }

    }

    @Override
    protected void initViews() {

        // The order matters here: the children must exist before switchChart, and the label reads
        // klineInterval set earlier in handleArguments.
        initCharts(symbol);

        // For example, klineInterval 12 gives R.string.string_7f1101ce as the button text.
        int txt = getKLineTypeLabel(klineInterval);
        mBtnKlineType.setText(txt);

        switchChart(showKLine);
    }

    @OnClick(R.id.tv_change_chart)
    public void onChangeChartClick() {

        // The flag is flipped first so switchChart and the label below agree. The label names the
        // chart now hidden, the one a tap switches to.
        showKLine = !showKLine;
        switchChart(showKLine);

        if (showKLine) {
            mTvChangeChart.setText(R.string.show_deep_graph);
            KLineChartFragment kFragment = klineFragment;
            DepthChartFragment dFragment = depthFragment;
            // The interval button applies only to the k-line chart. INVISIBLE keeps its space, so
            // the layout does not shift on toggle.
            mBtnKlineType.setVisibility(View.VISIBLE);

            AppAnalytics.logTrigger(3101);

        } else {
            mTvChangeChart.setText(R.string.show_k_line_graph);

            DepthChartFragment dFragment = depthFragment;
            KLineChartFragment kFragment = klineFragment;
            mBtnKlineType.setVisibility(View.INVISIBLE);

            AppAnalytics.logTrigger(3100);
        }

    }

    @OnClick(R.id.btn_enlarge_view)
    public void onFullScreenClick() {

        // Passes the current symbol, interval and shown chart so the detail screen opens in the
        // same state.
        ChartDetailActivity.start(this, symbol, klineInterval, showKLine);

        AppAnalytics.logTrigger(3032);
    }


    @OnClick(R.id.btn_kline_type)
    public void onSelectKLineClick(View anchor) {

        // The anchor stays selected while the popup is open; onIntChanged clears it for every
        // result, 0 included.
        anchor.setSelected(true);

        // The popup is built once on first use and reused, and createPopup must run before it is
        // shown.
        if (klineSelectPopup == null) {
            EasyPopup popup = new KLineSelectPopup(getContext());
            popup.createPopup();
            klineSelectPopup = (KLineSelectPopup) popup;
        }

        int kType = klineInterval;
        int label = getKLineTypeLabel(kType);
        // Preselects the current interval by the same label id the popup reports back.
        klineSelectPopup.setSelectedId(label);
        klineSelectPopup.showAtAnchorView(anchor, 2, 0);
        // The popup reports the picked label id back through onIntChanged on this fragment.
        klineSelectPopup.setListener(this);
    }

    /**
     * Hides the other chart rather than removing it, so both children keep their state across
     * toggles. commitAllowingStateLoss lets this run after state is saved, but the change may be
     * lost if that state is restored.
     */
    private void switchChart(boolean kline) {

        String showTag = "kline";
        String hideTag = "depth";

        BaseFragment showFragment = klineFragment;
        if (!kline) {
            showTag = "depth";
            hideTag = "kline";
            showFragment = depthFragment;
        }

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // A missing tag means that chart was never added, so there is nothing to hide.
        Fragment temp = fragmentManager.findFragmentByTag(hideTag);
        if (temp != null) {
            transaction.hide(temp);
        }

        temp = fragmentManager.findFragmentByTag(showTag);
        if (temp != null) {
            transaction.show(temp);
        } else {
            // A chart is added under its tag the first time it is shown; later calls find it by
            // tag and only show it.
            transaction.add(R.id.flt_chart_container,
                    showFragment, showTag);
        }

        transaction.commitAllowingStateLoss();
    }

    /**
     * Maps the label id picked in the popup to an interval, logs the analytics trigger for its
     * group, pushes it to the k-line child and saves it. For example, R.string.string_7f1101c9
     * gives 18 and logs 3110. A value of 0 means no pick, so only the button's selected state is
     * cleared.
     */
    @Override
    public void onIntChanged(int value) {

        mBtnKlineType.setSelected(false);

        if (value == 0) {
            return;
        }

        // Ids not listed, and R.string.string_7f1101d2, keep interval 11.
        int kType = 11;

        switch (value) {
            case R.string.string_7f1101c6:
                kType = 16;
                AppAnalytics.logTrigger(3110);
                break;

            case R.string.string_7f1101c7:
                kType = 20;
                AppAnalytics.logTrigger(3110);
                break;

            case R.string.string_7f1101c8:
                kType = 17;
                AppAnalytics.logTrigger(3110);
                break;

            case R.string.string_7f1101c9:
                kType = 18;
                AppAnalytics.logTrigger(3110);
                break;

            case R.string.string_7f1101ca:
                kType = 19;
                AppAnalytics.logTrigger(3110);
                break;

            case R.string.string_7f1101cb:
                kType = 21;
                AppAnalytics.logTrigger(3120);
                break;

            case R.string.string_7f1101ce:
                kType = 12;
                AppAnalytics.logTrigger(3103);
                break;

            case R.string.string_7f1101cf:
                kType = 14;
                AppAnalytics.logTrigger(3103);
                break;

            case R.string.string_7f1101d0:
                kType = 15;
                AppAnalytics.logTrigger(3103);
                break;

            case R.string.string_7f1101d1:
                kType = 13;
                AppAnalytics.logTrigger(3103);
                break;

            case R.string.string_7f1101d2:
                AppAnalytics.logTrigger(3102);
                break;

            case R.string.string_7f1101d3:
                kType = 22;
                AppAnalytics.logTrigger(3130);
                break;

            default:
                break;
        }

        // klineFragment must already be set by initCharts when a popup result arrives.
        klineFragment.setKlineType(kType);
        // Because value is a string resource id, it doubles as the button text, even for an id the
        // switch does not list.
        mBtnKlineType.setText(value);

        klineInterval = kType;
        // Saved so the next handleArguments starts from this interval.
        AppPrefs.setTradeKlineType(klineInterval);
    }

    /**
     * Inverse of the switch in onIntChanged; both must stay in step. Example:
     * onIntChanged(R.string.string_7f1101ce) stores 12, and getKLineTypeLabel(12) returns
     * R.string.string_7f1101ce. Any interval not listed, 11 included, gets
     * R.string.string_7f1101d2.
     */
    private int getKLineTypeLabel(int interval) {

        int res = R.string.string_7f1101d2;
        switch (interval) {
            case 12:
                res = R.string.string_7f1101ce;
                break;
            case 13:
                res = R.string.string_7f1101d1;
                break;
            case 14:
                res = R.string.string_7f1101cf;
                break;
            case 15:
                res = R.string.string_7f1101d0;
                break;
            case 16:
                res = R.string.string_7f1101c6;
                break;
            case 17:
                res = R.string.string_7f1101c8;
                break;
            case 18:
                res = R.string.string_7f1101c9;
                break;
            case 19:
                res = R.string.string_7f1101ca;
                break;
            case 20:
                res = R.string.string_7f1101c7;
                break;
            case 21:
                res = R.string.string_7f1101cb;
                break;
            case 22:
                res = R.string.string_7f1101d3;
                break;

            default:
                break;
        }

        return res;
    }
}
