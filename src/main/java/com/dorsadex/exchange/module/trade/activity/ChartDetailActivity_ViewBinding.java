/*
 * Connects the views of the chart detail layout to ChartDetailActivity's fields and click methods,
 * and releases them again. The constructor looks up each required view by id, assigns it to the
 * activity's fields, and wires the change-chart and back views to the activity's handlers. unbind
 * undoes this once.
 */
package com.dorsadex.exchange.module.trade.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.uiLib.CustomViewPager;

public class ChartDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private ChartDetailActivity target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View changeChartView;
    private View exitView;

    @UiThread
    public ChartDetailActivity_ViewBinding(final ChartDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the view is missing from the layout or has the wrong
        // type, and the description string names the field in that message.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvCurrencyPrice = Utils.findRequiredViewAsType(source, R.id.tv_currency_price, "field 'mTvCurrencyPrice'", TextView.class);
        target.mTvGains = Utils.findRequiredViewAsType(source, R.id.tv_gains, "field 'mTvGains'", TextView.class);
        target.mTvPriceHigh = Utils.findRequiredViewAsType(source, R.id.tv_price_high, "field 'mTvPriceHigh'", TextView.class);
        target.mTvPriceLow = Utils.findRequiredViewAsType(source, R.id.tv_price_low, "field 'mTvPriceLow'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", CustomViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_change_chart, "field 'mTvChangeChart' and method 'onChangeChartClick'");
        target.mTvChangeChart = Utils.castView(view, R.id.tv_change_chart, "field 'mTvChangeChart'", TextView.class);
        changeChartView = view;
        // The debouncing listener drops further clicks that arrive right after one is handled, so
        // a quick double tap toggles the chart only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeChartClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onExitClick'");
        exitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExitClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChartDetailActivity target = this.target;
        // A second unbind call throws rather than clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvName = null;
        target.mTvPrice = null;
        target.mTvCurrencyPrice = null;
        target.mTvGains = null;
        target.mTvPriceHigh = null;
        target.mTvPriceLow = null;
        target.viewPager = null;
        target.mTvChangeChart = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        changeChartView.setOnClickListener(null);
        changeChartView = null;
        exitView.setOnClickListener(null);
        exitView = null;
    }
}
