package com.dorsadex.exchange.module.trade.activity;

import com.dorsadex.exchange.app.AppAnalytics;
import com.google.android.material.tabs.TabLayout;

/**
 * Only onTabSelected acts. Tab positions other than 0 and 1 send no trigger, and
 * onTabUnselected and onTabReselected do nothing.
 */
class TradeChartTabListener implements TabLayout.OnTabSelectedListener {
    final TradeChartActivity activity;

    TradeChartTabListener(final TradeChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Report the tab switch by the tab's position
        if (tab.getPosition() == 0) {
            AppAnalytics.logTrigger(3031);
        } else if (tab.getPosition() == 1) {
            AppAnalytics.logTrigger(3030);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
