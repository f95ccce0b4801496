/*
 * Checks the Markets tab of MainActivity against the StandIn. openMarketTab sets up the activity,
 * keeps its controller in started, waits for the ethbtc ticker and selects tab 1. The tests then
 * find the lists by walking the view tree. They check the ETH/BTC row and its chart intent, a
 * price set through the server reaching the row on screen, a pull to refresh followed by
 * destroying the activity, and the favourites page of a logged-in member. stopStandIn reads
 * started, so each test must assign it.
 */
package com.dorsadex.exchange.module.market.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.prefs.AppPrefs;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.module.main.activity.MainActivity;
import com.dorsadex.exchange.module.trade.activity.TradeChartActivity;
import com.dorsadex.exchange.testing.StandIn;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The market tab: the tickers push and the site config's zones fill the zone pages, one list per
 * quote unit, the zone's saved page on screen and taking the pushed prices; a row opens the
 * market's chart. The first page lists the member's favourites.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketListTest {
    private StandIn standIn;
    /**
     * Set by openMarketTab or directly by a test, and read in stopStandIn to send the app to the
     * background.
     */
    private ActivityController<MainActivity> started;

    @Before
    public void startStandIn() throws Exception {
        standIn = new StandIn();
    }

    @After
    public void stopStandIn() {
        // The app goes to the background, so the next test's start connects the push anew.
        if (!started.get().isDestroyed()) {
            started.pause().stop();
        }
        standIn.stop();
    }

    @Test
    public void marketTabListsTheZoneMarketsAndOpensTheChart() throws Exception {
        MainActivity main = openMarketTab();

        // The mainstream zone's page has one list per quote unit (usdt, btc): the btc list holds
        // ETH/BTC alone.
        View[] row = new View[1];
        List<String> names = new ArrayList<>();
        // Every all_recycler_view is checked on each try. The first one whose laid-out rows
        // include ETH/BTC is kept, along with its row names.
        StandIn.await(() -> {
            for (RecyclerView list : lists(main.getWindow().getDecorView(), new ArrayList<>())) {
                List<String> shown = rowNames(list);
                if (shown.contains("ETH/BTC")) {
                    names.clear();
                    names.addAll(shown);
                    row[0] = rowOf(list, "ETH/BTC");
                    return true;
                }
            }
            return false;
        });
        // The row names form the failure message, showing what else shared the list with ETH/BTC.
        assertEquals(names.toString(), 1, names.size());

        // The row click starts the chart from MainActivity itself, passing the market id.
        row[0].performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(TradeChartActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ethbtc", next.getStringExtra("marketId"));
    }

    @Test
    public void aPushedPriceShowsOnTheZonePageOnScreen() throws Exception {
        MainActivity main = openMarketTab();

        // The mainstream zone reopens its saved page, by default the second (BTC: ETH/BTC), and
        // the page on screen takes the pushed price with no swipe first.
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            RecyclerView shown = shownList(main);
            return shown != null && rowNames(shown).contains("ETH/BTC");
        });
        // Only ethbtc's last price changes. The next wait passes once the row shows exactly that
        // string.
        standIn.server.setLastPrice("ethbtc", "0.051234");
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            View row = rowOf(shownList(main), "ETH/BTC");
            return row != null && "0.051234".equals(((TextView) row.findViewById(R.id.text_value)).getText().toString());
        });
    }

    @Test
    public void aListPulledToRefreshAndClosedAtOnceDoesNotCrash() throws Exception {
        MainActivity main = openMarketTab();
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return shownList(main) != null;
        });
        // The list's parent is the SmartRefreshLayout, so it is cast rather than looked up.
        SmartRefreshLayout refresh = (SmartRefreshLayout) shownList(main).getParent();
        // A down, a move 1000 px lower and an up, all with the same time t, form the pull gesture.
        long t = SystemClock.uptimeMillis();
        refresh.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        refresh.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, 1000, 0));
        refresh.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 1000, 0));

        // The list's follow-up runs 300 ms after the pull, when its views are unbound.
        started.pause().stop().destroy();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /** Starts the app and opens the Markets tab once the pushed tickers are there. */
    private MainActivity openMarketTab() throws Exception {
        // Kept in the field so that stopStandIn can stop this activity.
        started = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = started.get();
        StandIn.await(() -> MarketDataManager.getInstance().getTickers() != null
                && MarketDataManager.getInstance().getTickers().containsKey("ethbtc"));
        TabLayout mainTabs = main.findViewById(R.id.main_tab);
        // Tab 1 is the Markets tab.
        mainTabs.getTabAt(1).select();
        return main;
    }

    /** The list's row that shows the market, or null. */
    private static View rowOf(RecyclerView list, String market) {
        // Only attached children are scanned, so an empty list or one not yet laid out gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView code = list.getChildAt(i).findViewById(R.id.text_left_code);
            if (code != null && market.equals(code.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The list of the zone page that each pager has on screen. */
    private static RecyclerView shownList(MainActivity main) {
        // There are two pager levels: the zone pager's current fragment holds vp_index_market,
        // whose current page holds the list. This returns null at any step where an adapter, page
        // or view is not ready yet.
        ViewPager zones = main.findViewById(R.id.indexMarketVp);
        if (zones == null || zones.getAdapter() == null || zones.getAdapter().getCount() == 0) {
            return null;
        }
        Fragment zone = ((FragmentPagerAdapter) zones.getAdapter()).getItem(zones.getCurrentItem());
        ViewPager pages = zone.getView() == null ? null : zone.getView().findViewById(R.id.vp_index_market);
        if (pages == null || pages.getAdapter().getCount() == 0) {
            return null;
        }
        Fragment page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
        return page.getView() == null ? null : page.getView().findViewById(R.id.all_recycler_view);
    }

    @Test
    public void favouritesPageListsTheMembersFavourites() throws Exception {
        // The tokens and login flag are stored before the app starts, so the favourites page
        // belongs to this member.
        Members member = StandIn.call(MobileApi.instance.login(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD, "captcha", "", 3));
        MemberSession.getInstance().saveTokens(member);
        MemberSession.getInstance().setLoginState(true);
        // The market tab opens on its first page, the favourites.
        AppPrefs.setMarketCurPos(0);

        started = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = started.get();
        // Waits until atusdt is both a ticker and a favourite before the tab opens.
        StandIn.await(() -> MarketDataManager.getInstance().getTickers() != null
                && MarketDataManager.getInstance().getTickers().containsKey("atusdt")
                && MarketDataManager.getInstance().getSelectedSymbols().contains("atusdt"));
        TabLayout mainTabs = main.findViewById(R.id.main_tab);
        mainTabs.getTabAt(1).select();

        // A set, so a name that shows up in more than one list counts only once.
        Set<String> names = new HashSet<>();
        try {
            StandIn.await(() -> {
                names.clear();
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
                for (RecyclerView list : lists(main.getWindow().getDecorView(), new ArrayList<>())) {
                    List<String> shown = new ArrayList<>();
                    for (Object ticker : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                        shown.add(((Tickers) ticker).getName());
                    }
                    // The favourites list is picked out as the one holding BTC/USDT but not
                    // ETH/USDT.
                    if (shown.contains("BTC/USDT") && !shown.contains("ETH/USDT")) {
                        names.addAll(shown);
                    }
                }
                // Exactly two names are expected; the finally block checks which two they are.
                return names.size() == 2;
            });
        } finally {
            // This sits in finally so that a timed-out wait still shows the names found, though
            // this assertion's error then replaces the wait's.
            assertEquals(new HashSet<>(Arrays.asList("BTC/USDT", "AT/USDT")), names);
        }
    }

    /**
     * Reads laid-out rows only, unlike the adapter-data read in the favourites test.
     */
    private static List<String> rowNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView code = list.getChildAt(i).findViewById(R.id.text_left_code);
            if (code != null) {
                names.add(code.getText().toString());
            }
        }
        return names;
    }

    /**
     * Adds every all_recycler_view under the view to found, depth-first, and returns found.
     */
    private static List<RecyclerView> lists(View view, List<RecyclerView> found) {
        if (view instanceof RecyclerView && view.getId() == R.id.all_recycler_view) {
            found.add((RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
