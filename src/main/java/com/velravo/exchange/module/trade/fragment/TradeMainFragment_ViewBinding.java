/*
 * Wires a TradeMainFragment to the views of its inflated layout and later undoes that wiring. The
 * constructor looks up each required view under the source view by resource id and assigns it to a
 * field of the fragment. For seven of these views it also installs a debouncing click listener
 * that forwards to a handler method on the fragment, and it keeps each of those views in a field
 * of this object. unbind() can run only once after construction: it nulls the fragment's fields,
 * detaches the seven listeners and clears the target, so a second call throws.
 */
package com.velravo.exchange.module.trade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class TradeMainFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(). A null value here is how unbind() detects that it
     * has been called again.
     */
    private TradeMainFragment target;

    /**
     * Views with click listeners are also held here because unbind() needs each of them to detach
     * its listener. The open-order view has no field on the fragment, so this object holds its
     * only reference.
     */
    private View titleView;
    private View currentPriceView;
    private View chartView;
    private View newDealView;
    private View currentOrderView;
    private View collectView;
    private View openOrderView;

    @UiThread
    public TradeMainFragment_ViewBinding(final TradeMainFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is not found under source or if the view is not
        // of the given class. The quoted string names the field in that error.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.ul, "field 'mViewPager'", ViewPager.class);
        target.mTv24hMax = Utils.findRequiredViewAsType(source, R.id.n6, "field 'mTv24hMax'", TextView.class);
        target.mTv24hMin = Utils.findRequiredViewAsType(source, R.id.n8, "field 'mTv24hMin'", TextView.class);
        target.mTv24hVolume = Utils.findRequiredViewAsType(source, R.id.n_, "field 'mTv24hVolume'", TextView.class);
        // For a view that is both a field and a click target, the view is looked up once and then
        // cast. The same instance therefore gets the field, the retained reference and the
        // listener.
        view = Utils.findRequiredView(source, R.id.t6, "field 'mTvTitle' and method 'onTitleClick'");
        target.mTvTitle = Utils.castView(view, R.id.t6, "field 'mTvTitle'", TextView.class);
        titleView = view;
        // DebouncingOnClickListener ignores repeat taps that arrive before it is re-enabled on the
        // main thread, so a quick double tap calls onTitleClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTitleClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.os, "field 'mTvCurrentPrice' and method 'onCurrentPriceClick'");
        target.mTvCurrentPrice = Utils.castView(view, R.id.os, "field 'mTvCurrentPrice'", TextView.class);
        currentPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCurrentPriceClick();
            }
        });
        target.mTvValuation = Utils.findRequiredViewAsType(source, R.id.tn, "field 'mTvValuation'", TextView.class);
        target.mTvGains = Utils.findRequiredViewAsType(source, R.id.ps, "field 'mTvGains'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ob, "field 'mTvChart' and method 'onChartClick'");
        target.mTvChart = Utils.castView(view, R.id.ob, "field 'mTvChart'", TextView.class);
        chartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChartClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rm, "field 'mTvNewDeal' and method 'onNewDealClick'");
        target.mTvNewDeal = Utils.castView(view, R.id.rm, "field 'mTvNewDeal'", TextView.class);
        newDealView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNewDealClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.or, "field 'mTvCurrentOrder' and method 'onCurrentOrderClick'");
        target.mTvCurrentOrder = Utils.castView(view, R.id.or, "field 'mTvCurrentOrder'", TextView.class);
        currentOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCurrentOrderClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.gr, "field 'vCollect' and method 'onCollectClick'");
        // vCollect is declared as a plain View, so it needs no cast, unlike the TextView fields
        // above.
        target.vCollect = view;
        collectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCollectClick();
            }
        });
        target.mScrollRoot = Utils.findRequiredViewAsType(source, R.id.l0, "field 'mScrollRoot'", ScrollView.class);
        target.mVTitle = Utils.findRequiredView(source, R.id.kd, "field 'mVTitle'");
        target.mVSummary = Utils.findRequiredView(source, R.id.kb, "field 'mVSummary'");
        target.mVDetail = Utils.findRequiredView(source, R.id.k2, "field 'mVDetail'");
        target.mVVPTab = Utils.findRequiredView(source, R.id.ke, "field 'mVVPTab'");
        target.mVTradeContainer = Utils.findRequiredView(source, R.id.f_, "field 'mVTradeContainer'");
        // This view is bound only for its click handler, so no fragment field is assigned.
        view = Utils.findRequiredView(source, R.id.ro, "method 'onOpenOrderClick'");
        openOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOpenOrderClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TradeMainFragment target = this.target;
        // target is read into a local before the field is cleared, so the nulling below can still
        // reach the fragment. A second unbind() finds the field null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields means the fragment no longer holds the view hierarchy through them
        // after unbinding.
        target.mViewPager = null;
        target.mTv24hMax = null;
        target.mTv24hMin = null;
        target.mTv24hVolume = null;
        target.mTvTitle = null;
        target.mTvCurrentPrice = null;
        target.mTvValuation = null;
        target.mTvGains = null;
        target.mTvChart = null;
        target.mTvNewDeal = null;
        target.mTvCurrentOrder = null;
        target.vCollect = null;
        target.mScrollRoot = null;
        target.mVTitle = null;
        target.mVSummary = null;
        target.mVDetail = null;
        target.mVVPTab = null;
        target.mVTradeContainer = null;

        // Each listener is an anonymous class that captures the fragment. Removing it breaks the
        // view-to-fragment reference, and the retained view is then dropped.
        titleView.setOnClickListener(null);
        titleView = null;
        currentPriceView.setOnClickListener(null);
        currentPriceView = null;
        chartView.setOnClickListener(null);
        chartView = null;
        newDealView.setOnClickListener(null);
        newDealView = null;
        currentOrderView.setOnClickListener(null);
        currentOrderView = null;
        collectView.setOnClickListener(null);
        collectView = null;
        openOrderView.setOnClickListener(null);
        openOrderView = null;
    }
}
