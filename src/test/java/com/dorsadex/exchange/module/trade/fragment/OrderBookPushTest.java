package com.dorsadex.exchange.module.trade.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.module.main.activity.MainActivity;
import com.dorsadex.exchange.module.trade.activity.TradeChartActivity;
import com.dorsadex.exchange.push.PusherClient;
import com.dorsadex.exchange.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The market's order book from the stand-in, grouped at a chosen precision once the next depth
 * push arrives, and the latest trades updated by the trades push.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderBookPushTest {
    private StandIn standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = new StandIn();
    }

    @After
    public void stopStandIn() {
        // The push client comes from getInstance, so its connection is shut here; otherwise it
        // could carry into a later test.
        PusherClient.getInstance().disconnect();
        standIn.stop();
    }

    @Test
    public void precisionGroupsTheBookOnTheNextPushAndTradesArePushed() throws Exception {
        Members member = StandIn.call(MobileApi.instance.login(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD, "captcha", "", 3));
        // The tokens and login state are stored so that the order calls below and the screens
        // opened later act as the signed-in member.
        MemberSession.getInstance().saveTokens(member);
        MemberSession.getInstance().setLoginState(true);
        // The orders are placed before the screen opens, so the first load of the book already
        // holds them.
        assertNotNull(StandIn.call(MobileApi.instance.createBidOrderAtPrice("btcusdt", "limit", "59000.40", "0.01")));
        assertNotNull(StandIn.call(MobileApi.instance.createBidOrderAtPrice("btcusdt", "limit", "59000.80", "0.02")));
        assertNotNull(StandIn.call(MobileApi.instance.createAskOrderAtPrice("btcusdt", "limit", "62000", "0.01")));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.openMarket(main, "btcusdt");
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        StandIn.await(() -> main.findViewById(R.id.v_chart) != null);
        main.findViewById(R.id.v_chart).performClick();
        // Robolectric only records started activities, so the chart screen is built from the
        // intent that the chart click started.
        TradeChartActivity chart = Robolectric.buildActivity(TradeChartActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup().get();

        View book = chart.findViewById(R.id.recycler);
        awaitTexts(book, "60,000.00", "59,000.80", "59,000.40", "62,000.00");

        // 0 decimals (the third of 2, 1, 0): applied from the next depth push.
        chart.findViewById(R.id.tv_precision).performClick();
        ShadowLooper.idleMainLooper();
        OrderPrecisionSelectFragment select = null;
        // The precision picker is a child of one of the top-level fragments, so each top-level
        // fragment's child manager is searched by its tag.
        for (androidx.fragment.app.Fragment f : chart.getSupportFragmentManager().getFragments()) {
            if (f.getChildFragmentManager().findFragmentByTag("order_precision") != null) {
                select = (OrderPrecisionSelectFragment) f.getChildFragmentManager().findFragmentByTag("order_precision");
            }
        }
        select.getView().findViewById(R.id.tv_precision_three).performClick();
        assertEquals(chart.getString(R.string.exchange_order_precision_format, 0),
                ((TextView) chart.findViewById(R.id.tv_precision)).getText().toString());

        // A new bid at 59000.10 comes by push: the three 59000 bids make one row of 0.07.
        assertNotNull(StandIn.call(MobileApi.instance.createBidOrderAtPrice("btcusdt", "limit", "59000.10", "0.04")));
        // 59,000.80 lands in the 59,000.00 row with the other two bids, so bids are rounded down
        // here, not to the nearest whole.
        awaitTexts(book, "59,000.00", "0.07", "60,000.00", "62,000.00");

        // A sale into the best bid is pushed to the latest trades.
        ((com.google.android.material.tabs.TabLayout) chart.findViewById(R.id.tab_layout)).getTabAt(1).select();
        assertNotNull(StandIn.call(MobileApi.instance.createAskOrderAtPrice("btcusdt", "limit", "60000", "0.03")));
        awaitTexts(chart.findViewById(R.id.recyclerView), "60,000.00", "0.03");
    }

    /** Waits until all the texts show under the view (the lists refresh through delayed messages). */
    private static void awaitTexts(View root, String... wanted) throws Exception {
        // The list is declared outside the lambda so that a failed wait can report what was last
        // on screen.
        List<String> shown = new ArrayList<>();
        try {
            StandIn.await(() -> {
                // Each poll moves the clock on by 200 ms so that the delayed refresh messages run
                // before the texts are read.
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
                shown.clear();
                collect(root, shown);
                // Only presence is checked: order, extra texts and repeats do not matter.
                return shown.containsAll(Arrays.asList(wanted));
            });
        } catch (AssertionError e) {
            // The wait's own AssertionError is replaced with one that lists the collected texts.
            throw new AssertionError("shown: " + shown);
        }
    }

    /**
     * Walks the view tree depth first and adds each TextView's text, in tree order.
     */
    private static void collect(View view, List<String> found) {
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
