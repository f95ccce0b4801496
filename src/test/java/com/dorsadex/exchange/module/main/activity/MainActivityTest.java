/*
 * Starts MainActivity with Robolectric and checks its tab bar and the tab switches that openMarket
 * and launchFourthTab make. It also checks that a run of tab and market switches by a logged-in
 * member prints no stack trace from the app's own packages. Tests that keep main leave it paused
 * and stopped in @After, and every test's sticky EventBus events are removed there, so no state
 * from one test reaches the next.
 */
package com.dorsadex.exchange.module.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.FApplication;
import com.dorsadex.exchange.module.market.activity.MarketsGlobalActivity;
import com.dorsadex.exchange.module.voucher.event.Badge;
import com.dorsadex.exchange.testing.StandIn;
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

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by the tests that end with the activity still running. The stack-trace test uses its own
     * controllers and leaves it null.
     */
    private ActivityController<MainActivity> main;

    @After
    public void clearStickyEvents() {
        // Stopped, so that the next test's start brings the app to the foreground again.
        if (main != null) {
            main.pause().stop();
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void startsFromTheApplicationWithFourTabs() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof FApplication);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();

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
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();

        MainActivity.openMarket(activity, "BTCUSDT");
        // Idling 200 ms of virtual time lets anything openMarket posted with a delay up to that
        // long run before the checks.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        // The symbol reaches the sticky Badge event in lower case, BTCUSDT becoming btcusdt.
        assertEquals("btcusdt", EventBus.getDefault().getStickyEvent(Badge.class).getLabel());
        assertEquals(MainActivity.TAB_TRADE, activity.mainViewPager.getCurrentItem());
    }

    @Test
    public void startTabSwitchesAndMarketSwitchesPrintNoStackTrace() throws Exception {
        StandIn standIn = new StandIn();
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.err is replaced with an autoflushing stream so any printed stack trace is
        // captured. The finally block restores it even if a step throws.
        System.setErr(new PrintStream(printed, true));
        try {
            StandIn.logIn(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD);
            ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
            // Waits until tickers, including ethbtc, have arrived, so the tab switches run with
            // market data loaded.
            StandIn.await(() -> MarketDataManager.getInstance().getTickers() != null
                    && MarketDataManager.getInstance().getTickers().containsKey("ethbtc"));
            TabLayout tabs = first.get().findViewById(R.id.main_tab);
            // Markets, Mine, then Trade, going by the order of the titles checked in the first
            // test.
            for (int tab : new int[] {1, 3, 2}) {
                tabs.getTabAt(tab).select();
                settle();
            }
            // The Trade tab's market lists, then another market; then the app started again.
            ActivityController<MarketsGlobalActivity> lists = Robolectric.buildActivity(MarketsGlobalActivity.class).setup();
            settle();
            lists.pause().stop().destroy();
            MainActivity.openMarket(first.get(), "ETHUSDT");
            settle();
            first.pause().stop().destroy();
            ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
            settle();
            again.pause().stop();
        } finally {
            System.setErr(err);
            // Logging out and stopping StandIn in finally keeps the member and the server from
            // outliving this test.
            MemberSession.getInstance().logout();
            standIn.stop();
        }
        // Matches a stack-frame line from the app's packages. The captured text is the failure
        // message, so a failure shows what was printed.
        assertFalse(printed.toString(), printed.toString().contains("\tat com.dorsadex."));
    }

    /** Lets the answers and the background work that the last step started come in. */
    private static void settle() throws InterruptedException {
        // Ten rounds of 100 ms virtual time and 50 ms real sleep give the looper one second and
        // background threads half a second to deliver.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    @Test
    public void launchFourthTabOpensMine() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();

        MainActivity.launchFourthTab(activity);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        // Robolectric does not deliver the started intent by itself, so it is handed to
        // onNewIntent directly.
        activity.onNewIntent(next);

        assertEquals(MainActivity.TAB_MINE, activity.mainViewPager.getCurrentItem());
    }
}
