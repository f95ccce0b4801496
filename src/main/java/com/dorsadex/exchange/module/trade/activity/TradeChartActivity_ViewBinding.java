package com.dorsadex.exchange.module.trade.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.uiLib.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * Wires TradeChartActivity's fields and its back, favourite, buy and sell clicks to the inflated
 * layout. unbind reverses this.
 */
public class TradeChartActivity_ViewBinding implements Unbinder {
    private TradeChartActivity target;

    private View backView;
    private View collectView;
    private View buyView;
    private View sellView;

    @UiThread
    public TradeChartActivity_ViewBinding(TradeChartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TradeChartActivity_ViewBinding(final TradeChartActivity target, View source) {
        this.target = target;

        View view;
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'mTvCurrentPrice'", TextView.class);
        target.mTvCurrencyPrice = Utils.findRequiredViewAsType(source, R.id.tv_currency_price, "field 'mTvCurrencyPrice'", TextView.class);
        target.mTvGains = Utils.findRequiredViewAsType(source, R.id.tv_gains, "field 'mTvGains'", TextView.class);
        target.mTvPriceHigh = Utils.findRequiredViewAsType(source, R.id.tv_price_high, "field 'mTvPriceHigh'", TextView.class);
        target.mTvPriceLow = Utils.findRequiredViewAsType(source, R.id.tv_price_low, "field 'mTvPriceLow'", TextView.class);
        target.mTvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'mTvVolume'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", CustomViewPager.class);

        view = Utils.findRequiredView(source, R.id.v_collect, "field 'vCollect' and method 'onCollectClick'");
        target.vCollect = view;
        collectView = view;
        view.setOnClickListener(new TradeChartCollectClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        backView = view;
        view.setOnClickListener(new TradeChartBackClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onBuyClick'");
        buyView = view;
        view.setOnClickListener(new TradeChartBuyClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.tv_sell, "method 'onSellClick'");
        sellView = view;
        view.setOnClickListener(new TradeChartSellClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        TradeChartActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvName = null;
        target.mTvCurrentPrice = null;
        target.mTvCurrencyPrice = null;
        target.mTvGains = null;
        target.mTvPriceHigh = null;
        target.mTvPriceLow = null;
        target.mTvVolume = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.vCollect = null;

        collectView.setOnClickListener(null);
        collectView = null;
        backView.setOnClickListener(null);
        backView = null;
        buyView.setOnClickListener(null);
        buyView = null;
        sellView.setOnClickListener(null);
        sellView = null;
    }
}
