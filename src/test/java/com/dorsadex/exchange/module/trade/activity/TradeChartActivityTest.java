/*
 * A Robolectric test that walks from a market row to TradeChartActivity and back to the Trade tab.
 * It logs in through MobileApi, places two asks on StandIn and starts MainActivity. It waits for
 * market data, finds the BTC/USDT row on the second tab and builds the chart activity from the
 * intent the click records. The order book and trade lists, the favourite star and Buy are then
 * checked against StandIn's state. The static helpers walk the view tree depth first and are
 * shared as awaitTexts and texts.
 */
package com.dorsadex.exchange.module.trade.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.module.main.activity.MainActivity;
import com.dorsadex.exchange.testing.StandIn;
import com.google.android.material.tabs.TabLayout;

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
 * A market's detail from its row on the market tab: the header, the order book and the latest
 * trades from the stand-in, the favourite star and Buy leading to the Trade tab.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeChartActivityTest {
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
    public void marketRowOpensTheDetailWithBookTradesFavouriteAndBuy() throws Exception {
        // StandIn.call runs the MobileApi request against StandIn and returns its result.
        Members member = StandIn.call(MobileApi.instance.login(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD, "captcha", "", 3));
        MemberSession.getInstance().saveTokens(member);
        MemberSession.getInstance().setLoginState(true);
        // The demo member sells into its own 60000 bid (a trade) and rests an ask at 62000.
        assertNotNull(StandIn.call(MobileApi.instance.createAskOrderAtPrice("btcusdt", "limit", "60000", "0.01")));
        assertNotNull(StandIn.call(MobileApi.instance.createAskOrderAtPrice("btcusdt", "limit", "62000", "0.01")));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test waits until the ticker is known and selected, because the market list shows no
        // BTC/USDT row before then.
        StandIn.await(() -> MarketDataManager.getInstance().getTickers() != null
                && MarketDataManager.getInstance().getTickers().containsKey("btcusdt")
                && MarketDataManager.getInstance().getSelectedSymbols().contains("btcusdt"));
        TabLayout mainTabs = main.findViewById(R.id.main_tab);
        mainTabs.getTabAt(1).select();
        // A one-slot array lets the polling lambda hand the found row out, since a lambda cannot
        // assign a local variable.
        View[] row = new View[1];
        StandIn.await(() -> {
            row[0] = findRow(main.getWindow().getDecorView(), "BTC/USDT");
            return row[0] != null;
        });
        row[0].performClick();
        // Robolectric only records the started intent, so the chart activity is built from that
        // intent by hand.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(TradeChartActivity.class.getName(), next.getComponent().getClassName());

        TradeChartActivity chart = Robolectric.buildActivity(TradeChartActivity.class, next).setup().get();
        assertEquals("BTC/USDT", ((TextView) chart.findViewById(R.id.tv_name)).getText().toString());
        // The order book: the best bid (60000, 0.04 left) beside the best ask (62000).
        awaitTexts(chart.findViewById(R.id.recycler), "60,000.00", "62,000.00");
        // The latest trades page lists the trade at 60000.
        ((TabLayout) chart.findViewById(R.id.tab_layout)).getTabAt(1).select();
        awaitTexts(chart.findViewById(R.id.recyclerView), "60,000.00", "0.01");

        // BTC/USDT is a favourite: the star takes it off the member's list on the stand-in.
        View star = chart.findViewById(R.id.v_collect);
        // The star must start selected, so the demo member has to hold btcusdt as a favourite.
        assertEquals(true, star.isSelected());
        star.performClick();
        // Polls the server's favourite list until btcusdt has gone, and only then checks the star.
        StandIn.await(() -> !Arrays.asList(StandIn.call(MobileApi.instance.getFavoriteMarkets())).contains("btcusdt"));
        assertFalse(star.isSelected());

        chart.findViewById(R.id.tv_buy).performClick();
        Intent trade = Shadows.shadowOf(chart).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), trade.getComponent().getClassName());
        // The default of -1 makes a missing "tab" extra fail the check instead of passing as 0.
        assertEquals(2, trade.getIntExtra("tab", -1));
    }

    /**
     * Depth-first search from the given view. It looks at the attached children of the
     * all_recycler_view list and returns the first child whose text_left_code equals the name. It
     * returns null when nothing matches, so StandIn.await keeps retrying. Rows that are not laid
     * out are not children of the RecyclerView, so they are not found.
     */
    private static View findRow(View view, String name) {
        if (view instanceof RecyclerView && view.getId() == R.id.all_recycler_view) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView code = list.getChildAt(i).findViewById(R.id.text_left_code);
                if (code != null && name.equals(code.getText().toString())) {
                    return list.getChildAt(i);
                }
            }
        }
        // A RecyclerView is also a ViewGroup, so a list with no match is searched further through
        // its children.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findRow(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until all the texts show under the view; names what does show when they don't. */
    static void awaitTexts(View root, String... wanted) throws Exception {
        try {
            StandIn.await(() -> {
                // The lists refresh through delayed messages.
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
                // containsAll ignores order and repeats: a single "60,000.00" satisfies that text
                // even if it appears in both columns.
                return texts(root).containsAll(Arrays.asList(wanted));
            });
        } catch (AssertionError e) {
            // The await failure is replaced by the texts shown at the time of the timeout, so a
            // failed run shows what was on the screen.
            throw new AssertionError("shown: " + texts(root));
        }
    }

    /** Every text shown under a view. */
    static List<String> texts(View view) {
        // The texts are collected in pre-order, parent before children. Button and other TextView
        // subclasses count, and hidden views are not skipped.
        List<String> found = new ArrayList<>();
        collect(view, found);
        return found;
    }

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
