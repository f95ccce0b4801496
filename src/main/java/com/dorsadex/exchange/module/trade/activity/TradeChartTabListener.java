package com.dorsadex.exchange.module.trade.activity;

import com.dorsadex.exchange.app.AppAnalytics;
import com.google.android.material.tabs.TabLayout;

/**
 * Only a(...) acts. Tab positions other than 0 and 1 send no trigger, and b and c do nothing.
 */
class TradeChartTabListener implements TabLayout.c_2 {
    final TradeChartActivity activity;

    TradeChartTabListener(final TradeChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TabLayout.f tab) {
        // Report the tab switch by the tab's position
        if (tab.c() == 0) {
            AppAnalytics.logTrigger(3031);
        } else if (tab.c() == 1) {
            AppAnalytics.logTrigger(3030);
        }
    }

    @Override
    public void b(TabLayout.f tab) {

    }

    @Override
    public void c(TabLayout.f tab) {

    }
}
