/*
 * Connects DepositHistoryActivity's title bar, tab layout and pager fields to the inflated layout
 * and clears them again on unbind.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.uiLib.CustomTitleBar;
import com.google.android.material.tabs.TabLayout;

public class DepositHistoryActivity_ViewBinding implements Unbinder {
    private DepositHistoryActivity target;

    /**
     * Each lookup throws through ButterKnife's Utils if its id is missing from source or has
     * another view type, naming the quoted field.
     */
    @UiThread
    public DepositHistoryActivity_ViewBinding(DepositHistoryActivity target, View source) {
        this.target = target;

        target.mTableLayout = Utils.findRequiredViewAsType(
                source,
                R.id.tab_layout,
                "field 'mTableLayout'",
                TabLayout.class
        );
        target.mViewPager = Utils.findRequiredViewAsType(
                source,
                R.id.vp,
                "field 'mViewPager'",
                ViewPager.class
        );
        target.mTitleBar = Utils.findRequiredViewAsType(
                source,
                R.id.title_bar,
                "field 'mTitleBar'",
                CustomTitleBar.class
        );
    }

    /**
     * Works once per binding: target is nulled before the fields, so a second call throws
     * IllegalStateException. No listeners are attached here, so only the three fields need
     * clearing.
     */
    @Override
    @CallSuper
    public void unbind() {
        DepositHistoryActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTableLayout = null;
        target.mViewPager = null;
        target.mTitleBar = null;
    }
}
