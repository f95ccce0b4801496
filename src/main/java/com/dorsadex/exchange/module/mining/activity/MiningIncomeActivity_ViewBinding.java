/*
 * Connects the mining income activity's fields to views found by id in a source view, and later
 * disconnects them. The constructor looks up each required view, stores it in the activity, and
 * hooks the frozen container's clicks to onFrozenClick through a debounced listener. unbind sets
 * those fields back to null and removes that listener. Each binding can be unbound only once.
 * After unbind, any code that reads these fields, such as the response callbacks, will find null.
 */
package com.dorsadex.exchange.module.mining.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.mining.widget.PercentView;
import com.dorsadex.exchange.uiLib.CustomTitleBar;
import com.google.android.material.tabs.TabLayout;

public class MiningIncomeActivity_ViewBinding implements Unbinder {
    /**
     * This is the activity whose fields get filled. It becomes null once unbind has run, and
     * unbind uses that to detect a second call.
     */
    private MiningIncomeActivity target;

    /**
     * Kept so that unbind can remove the listener set here. The activity's mVLockContainer points
     * at the same view but is cleared separately.
     */
    private View frozenContainerView;

    @UiThread
    public MiningIncomeActivity_ViewBinding(final MiningIncomeActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", CustomTitleBar.class);
        target.mVPMining = Utils.findRequiredViewAsType(source, R.id.fm_at_mining_vp, "field 'mVPMining'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        // One lookup serves two uses: the view is stored as a field and also given the click
        // listener, so the error text names both.
        view = Utils.findRequiredView(source, R.id.ll_at_mining_item_frozen_container, "field 'mVLockContainer' and method 'onFrozenClick'");
        target.mVLockContainer = view;
        frozenContainerView = view;
        // The listener holds this binding and the target. Its clicks are debounced and then call
        // target.onFrozenClick.
        view.setOnClickListener(new FrozenClickListener(this, target));
        target.mTvFrozen = Utils.findRequiredViewAsType(source, R.id.tv_at_mining_item_frozen, "field 'mTvFrozen'", TextView.class);
        target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_at_mining_item_rule, "field 'mTvRule'", TextView.class);
        target.mTvATHold = Utils.findRequiredViewAsType(source, R.id.tv_at_mining_item_hold, "field 'mTvATHold'", TextView.class);
        target.mTvTotalMining = Utils.findRequiredViewAsType(source, R.id.tv_at_mining_item_total, "field 'mTvTotalMining'", TextView.class);
        target.mAtGains = Utils.findRequiredViewAsType(source, R.id.tv_assets_at_vip_grade, "field 'mAtGains'", TextView.class);
        target.mTotalValuation = Utils.findRequiredViewAsType(source, R.id.tv_at_mining_summary_total_valuation, "field 'mTotalValuation'", TextView.class);
        target.mYesterdayValuation = Utils.findRequiredViewAsType(source, R.id.tv_at_mining_summary_yesterday_valuation, "field 'mYesterdayValuation'", TextView.class);
        target.mTodayValuation = Utils.findRequiredViewAsType(source, R.id.tv_at_mining_summary_today_valuation, "field 'mTodayValuation'", TextView.class);
        target.mPercentViewBTC = Utils.findRequiredViewAsType(source, R.id.tv_at_mining_summary_btc, "field 'mPercentViewBTC'", PercentView.class);
        target.mPercentViewETH = Utils.findRequiredViewAsType(source, R.id.tv_at_mining_summary_eth, "field 'mPercentViewETH'", PercentView.class);
        target.mPercentViewUSDT = Utils.findRequiredViewAsType(source, R.id.tv_at_mining_summary_usdt, "field 'mPercentViewUSDT'", PercentView.class);
        target.mPercentViewAT = Utils.findRequiredViewAsType(source, R.id.tv_at_mining_summary_at, "field 'mPercentViewAT'", PercentView.class);
        // This view is looked up as a plain View, so no class check is made on it.
        target.mVContainerMining = Utils.findRequiredView(source, R.id.mVContainerMining, "field 'mVContainerMining'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MiningIncomeActivity target = this.target;
        // A second call throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mVPMining = null;
        target.mTabLayout = null;
        target.mVLockContainer = null;
        target.mTvFrozen = null;
        target.mTvRule = null;
        target.mTvATHold = null;
        target.mTvTotalMining = null;
        target.mAtGains = null;
        target.mTotalValuation = null;
        target.mYesterdayValuation = null;
        target.mTodayValuation = null;
        target.mPercentViewBTC = null;
        target.mPercentViewETH = null;
        target.mPercentViewUSDT = null;
        target.mPercentViewAT = null;
        target.mVContainerMining = null;

        // Removing the listener drops the view's path to the activity through that listener.
        frozenContainerView.setOnClickListener(null);
        frozenContainerView = null;
    }
}
