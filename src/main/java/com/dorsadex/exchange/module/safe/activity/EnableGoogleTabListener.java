/*
 * Keeps EnableVerifyGoogleActivity's tab highlight, pager page and step display in line whenever
 * the user picks a tab.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.view.View;

import com.dorsadex.exchange.R;
import com.google.android.material.tabs.TabLayout;

class EnableGoogleTabListener implements TabLayout.OnTabSelectedListener {
    final EnableVerifyGoogleActivity activity;

    EnableGoogleTabListener(EnableVerifyGoogleActivity enableVerifyGoogleActivity) {
        this.activity = enableVerifyGoogleActivity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab without a custom view skips the highlight but still switches the step.
        View tabCustomView = tab.getCustomView();
        if (tabCustomView != null) {
            tabCustomView.findViewById(R.id.v_tab).setSelected(true);
        }
        // currentStep is written first so the pager and showStep read the same position. Picking
        // the third tab, for example, gives 2, and the pager scrolls to page 2 smoothly.
        this.activity.currentStep = tab.getPosition();
        this.activity.marketViewPager.setCurrentItem(this.activity.currentStep, true);
        this.activity.showStep(this.activity.currentStep);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
