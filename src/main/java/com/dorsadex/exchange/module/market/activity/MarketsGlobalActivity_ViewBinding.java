/*
 * Looks up the title bar, tab layout, view pager and asset label by id and stores them in the
 * activity's fields; unbind sets them back to null. Each lookup throws if its view is missing or
 * of another type. No click listeners are attached here.
 */
package com.dorsadex.exchange.module.market.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.global.widget.CustomParentViewPager;
import com.dorsadex.exchange.uiLib.CustomTitleBar;
import com.google.android.material.tabs.TabLayout;

public class MarketsGlobalActivity_ViewBinding implements Unbinder {
    private MarketsGlobalActivity target;

    @UiThread
    public MarketsGlobalActivity_ViewBinding(MarketsGlobalActivity target, View source) {
        this.target = target;

        target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'customTitleBar'", CustomTitleBar.class);
        target.indexMartTab = Utils.findRequiredViewAsType(source, R.id.index_market_tab, "field 'indexMartTab'", TabLayout.class);
        target.indexMarketVp = Utils.findRequiredViewAsType(source, R.id.index_market_vp, "field 'indexMarketVp'", CustomParentViewPager.class);
        target.currencyTv = Utils.findRequiredViewAsType(source, R.id.currency_tv, "field 'currencyTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MarketsGlobalActivity target = this.target;
        // Calling unbind a second time throws, because the first call cleared target. After unbind
        // the activity's view fields are null and must not be used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customTitleBar = null;
        target.indexMartTab = null;
        target.indexMarketVp = null;
        target.currencyTv = null;
    }
}
