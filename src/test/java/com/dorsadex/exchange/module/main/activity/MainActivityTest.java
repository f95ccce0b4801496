package com.dorsadex.exchange.module.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.FApplication;
import com.dorsadex.exchange.module.voucher.event.Badge;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void clearStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void startsFromTheApplicationWithFourTabs() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof FApplication);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        TabLayout tabs = activity.findViewById(R.id.main_tab);
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"Home", "Markets", "Trade", "Mine"};
        for (int i = 0; i < titles.length; i++) {
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.title_tv);
            assertEquals(titles[i], title.getText().toString());
        }
        assertEquals(0, activity.mainViewPager.getCurrentItem());
    }

    @Test
    public void openMarketPostsTheMarketAndSelectsTheTradeTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        MainActivity.openMarket(activity, "BTCUSDT");
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        assertEquals("btcusdt", EventBus.getDefault().getStickyEvent(Badge.class).getLabel());
        assertEquals(MainActivity.TAB_TRADE, activity.mainViewPager.getCurrentItem());
    }

    @Test
    public void launchFourthTabOpensMine() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        MainActivity.launchFourthTab(activity);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        activity.onNewIntent(next);

        assertEquals(MainActivity.TAB_MINE, activity.mainViewPager.getCurrentItem());
    }
}
