/*
 * Starts MainActivity against a fresh StandIn server and waits until MarketDataManager holds a
 * btcusdt ticker. It then changes the server's last price and waits for the pushed value to reach
 * that ticker. Pausing and stopping the activity must bring LifecycleHelper.startedCount back to
 * zero.
 */
package com.dorsadex.exchange.app;

import static org.junit.Assert.assertEquals;

import com.dorsadex.exchange.module.main.activity.MainActivity;
import com.dorsadex.exchange.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start-up data while it is in the foreground: the tickers push fills the market data.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleListenerTest {
    private StandIn standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = new StandIn();
    }

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    @Test
    public void foregroundAppFollowsTheTickersPush() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

        StandIn.await(() -> MarketDataManager.getInstance().getTickers() != null
                && MarketDataManager.getInstance().getTickers().containsKey("btcusdt"));
        standIn.server.setLastPrice("btcusdt", "65000");
        // The server is given 65000, and the test expects the ticker to read 65000.00, with two
        // decimals.
        StandIn.await(() -> "65000.00".equals(MarketDataManager.getInstance().getTickers().get("btcusdt").getLast()));

        main.pause().stop();
        assertEquals(0, LifecycleHelper.startedCount);
    }
}
