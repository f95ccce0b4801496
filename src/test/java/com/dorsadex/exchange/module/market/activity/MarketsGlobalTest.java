/*
 * Exercises the market lists screen reached from the Trade tab. It covers opening the screen from
 * the title, and the row click that restarts MainActivity on tab 2 with a sticky Badge labelled
 * with the market id. It also covers the discount flag of the lowest-fee market, a favourite
 * removed while its list is replaced, and the delay of the list refresh. Views are found by
 * recursive walks from the decor view: collect and listOf read the adapter data of each
 * all_recycler_view, rowOf lays a list out and matches text_left_code, and trade searches nested
 * fragment managers. Teardown drains the looper, drops sticky events and disconnects the push,
 * since these live in singletons shared across tests.
 */
package com.dorsadex.exchange.module.market.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.module.main.activity.MainActivity;
import com.dorsadex.exchange.module.market.fragment.MarKetGlobalListFragment;
import com.dorsadex.exchange.module.trade.fragment.TradeMainFragment;
import com.dorsadex.exchange.module.voucher.event.Badge;
import com.dorsadex.exchange.push.PusherClient;
import com.dorsadex.exchange.testing.StandIn;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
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
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Choosing the traded market: the Trade tab's title opens the market lists, and a row there sends
 * the Trade tab to that market.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketsGlobalTest {
    /**
     * One per test, and it is stopped last in stopStandIn.
     */
    private StandIn standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = new StandIn();
    }

    @After
    public void stopStandIn() {
        // Queued main-loop work runs first, so nothing the test scheduled runs after the push is
        // disconnected.
        ShadowLooper.idleMainLooper();
        // The Badge posted by a row click is sticky and would otherwise reach the next test's
        // subscribers.
        EventBus.getDefault().removeAllStickyEvents();
        PusherClient.getInstance().disconnect();
        standIn.stop();
    }

    @Test
    public void tradeTitleOpensTheMarketListsAndARowSwitchesTheTradedMarket() throws Exception {
        // The wait for ethbtc makes sure the market this test later picks is present.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.await(() -> MarketDataManager.getInstance().getTickers() != null
                && MarketDataManager.getInstance().getTickers().containsKey("ethbtc"));
        ((TabLayout) main.findViewById(R.id.main_tab)).getTabAt(2).select();
        // The time advance lets the selected tab attach its fragment before trade() looks for it.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // trade() only returns a fragment that has a view, so the getView() call below cannot
        // return null.
        StandIn.await(() -> trade(main.getSupportFragmentManager()) != null);
        TextView title = trade(main.getSupportFragmentManager()).getView().findViewById(R.id.tv_title);

        title.performClick();
        Intent lists = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(MarketsGlobalActivity.class.getName(), lists.getComponent().getClassName());
        // Robolectric only records the started intent, so a new controller is built from it to run
        // the lists screen.
        MarketsGlobalActivity global = Robolectric.buildActivity(MarketsGlobalActivity.class, lists).setup().get();

        // The mainstream page opens first, one list per quote unit: ETH/BTC is in the btc list.
        View[] row = new View[1];
        // rowOf measures and lays out each list on every try, so rows exist even though no frame
        // has drawn them.
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            row[0] = rowOf(global.getWindow().getDecorView(), "ETH/BTC");
            return row[0] != null;
        });
        row[0].performClick();

        Intent back = Shadows.shadowOf(global).getNextStartedActivity();
        assertNotNull(back);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // Tab 2 is the Trade tab selected at the start, so the user comes back to where they
        // began.
        assertEquals(2, back.getIntExtra("tab", -1));
        assertTrue(global.isFinishing());
        // The sticky Badge carries the market id. The title, held from before, must change to the
        // display name ETH/BTC.
        assertEquals("ethbtc", EventBus.getDefault().getStickyEvent(Badge.class).getLabel());
        StandIn.await(() -> "ETH/BTC".equals(title.getText().toString()));
    }

    @Test
    public void lowestFeeMarketsAreListedAsDiscountedAndTheRestByBaseUnit() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.await(() -> MarketDataManager.getInstance().getTickers() != null
                && MarketDataManager.getInstance().getTickers().containsKey("atusdt"));
        // The lists screen is built after the tickers arrive, and its third tab is the page
        // checked below.
        MarketsGlobalActivity global = Robolectric.buildActivity(MarketsGlobalActivity.class).setup().get();
        ((TabLayout) global.findViewById(R.id.index_market_tab)).getTabAt(2).select();

        // Fees: atusdt 0.001 (the lowest), every other market 0.002.
        List<List<Tickers>> shown = new ArrayList<>();
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // The found lists are cleared on each try, so only the latest pass is judged.
            shown.clear();
            // The wait passes once one list holds only AT/USDT and another holds BTC/USDT,
            // ETH/USDT and USDC/USDT in that order. Every shown ticker must also have isDiscount
            // true exactly when it is AT/USDT.
            collect(global.getWindow().getDecorView(), shown);
            // The discount marks follow the member's fee groups, which may arrive after the tickers.
            return names(shown).contains("[AT/USDT]") && names(shown).contains("[BTC/USDT, ETH/USDT, USDC/USDT]")
                    && shown.stream().flatMap(List::stream)
                    .allMatch(ticker -> "AT/USDT".equals(ticker.getName()) == ticker.isDiscount());
        });
    }

    @Test
    public void aFavoriteRemovedWhileItsListChangesTakesOutItsOwnRow() throws Exception {
        // Logging in first fills the favourites page. The wait also requires btcusdt among the
        // member's selected symbols.
        StandIn.logIn(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.await(() -> MarketDataManager.getInstance().getTickers() != null
                && MarketDataManager.getInstance().getTickers().containsKey("btcusdt")
                && MarketDataManager.getInstance().getSelectedSymbols().contains("btcusdt"));
        ActivityController<MarketsGlobalActivity> screen = Robolectric.buildActivity(MarketsGlobalActivity.class).setup();
        MarketsGlobalActivity global = screen.get();
        ((TabLayout) global.findViewById(R.id.index_market_tab)).getTabAt(0).select();
        // the next refresh fills the favorites page: AT/USDT, then BTC/USDT
        global.marketsListener.onTickersChanged(new ArrayMap<>(MarketDataManager.getInstance().getTickers()));
        // One-slot arrays let the lambda hand back the list and the row it found.
        RecyclerView[] favorites = new RecyclerView[1];
        View[] btc = new View[1];
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // listOf picks the list whose adapter names read exactly [AT/USDT, BTC/USDT].
            favorites[0] = listOf(global.getWindow().getDecorView(), "[AT/USDT, BTC/USDT]");
            btc[0] = favorites[0] == null ? null : rowOf(favorites[0], "BTC/USDT");
            return btc[0] != null;
        });

        // BTC/USDT is unliked; before the reply the list loses AT/USDT (removed elsewhere)
        btc[0].findViewById(R.id.iv_like).performClick();
        // The adapter is held here, so the final assertion reads the same object after the update.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) favorites[0].getAdapter();
        ArrayList<Tickers> changed = new ArrayList<>();
        // The new data holds only the ticker at index 1, BTC/USDT. Once the server drops btcusdt,
        // the list must end empty, which means the removal found BTC/USDT by identity and not the
        // row at its old position.
        changed.add((Tickers) adapter.getData().get(1));
        ((MarKetGlobalListFragment) FragmentManager.findFragment(favorites[0])).updateTickers(changed);
        StandIn.await(() -> !MarketDataManager.getInstance().getSelectedSymbols().contains("btcusdt"));
        assertTrue(adapter.getData().isEmpty());
        // Both screens are stopped, so the test ends with the app in the background.
        screen.pause().stop();
        main.pause().stop();
    }

    /**
     * Searches depth-first for the first all_recycler_view whose adapter names, written as in
     * names() such as [AT/USDT, BTC/USDT], equal the given string. It does not search inside a
     * matching list and returns null when no list matches.
     */
    private static RecyclerView listOf(View view, String names) {
        if (view instanceof RecyclerView && view.getId() == R.id.all_recycler_view) {
            List<List<Tickers>> found = new ArrayList<>();
            collect(view, found);
            // Calling collect on a single list adds exactly one entry, so get(0) holds this list's
            // names.
            return names.equals(names(found).get(0)) ? (RecyclerView) view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = listOf(((ViewGroup) view).getChildAt(i), names);
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /**
     * Turns each list into one string in List.toString form. For example, AT/USDT and BTC/USDT
     * give [AT/USDT, BTC/USDT], which lets a whole list be matched in one comparison.
     */
    private static List<String> names(List<List<Tickers>> lists) {
        List<String> names = new ArrayList<>();
        for (List<Tickers> list : lists) {
            List<String> one = new ArrayList<>();
            for (Tickers ticker : list) {
                one.add(ticker.getName());
            }
            names.add(one.toString());
        }
        return names;
    }

    /**
     * Appends the adapter data of every all_recycler_view under the view in depth-first order.
     * Views with other ids are only searched through.
     */
    private static void collect(View view, List<List<Tickers>> found) {
        if (view instanceof RecyclerView && view.getId() == R.id.all_recycler_view) {
            List<Tickers> data = new ArrayList<>();
            for (Object item : ((BaseQuickAdapter<?, ?>) ((RecyclerView) view).getAdapter()).getData()) {
                data.add((Tickers) item);
            }
            found.add(data);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /**
     * Searches depth-first through each fragment and then its child fragments. A TradeMainFragment
     * with no view is passed over, but its children are still searched. Returns null if none is
     * found.
     */
    private static TradeMainFragment trade(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof TradeMainFragment && f.getView() != null) {
                return (TradeMainFragment) f;
            }
            TradeMainFragment inner = trade(f.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * Returns the first row whose text_left_code matches the name, laying out each
     * all_recycler_view before reading its children.
     */
    private static View rowOf(View view, String name) {
        if (view instanceof RecyclerView && view.getId() == R.id.all_recycler_view) {
            RecyclerView list = (RecyclerView) view;
            // Measuring and laying out at exactly 1080 by 1920 px makes the list attach rows for
            // its data. Rows that fall past that height are not found.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView code = list.getChildAt(i).findViewById(R.id.text_left_code);
                if (code != null && name.equals(code.getText().toString())) {
                    return list.getChildAt(i);
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowOf(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The first push starts a refresh with message code 1. A second push 1.5 s later must not move
     * it, so after 2.1 s in total nothing with that code is still queued.
     */
    @Test
    public void aPushWithinTheWaitDoesNotPostponeTheListRefresh() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.await(() -> MarketDataManager.getInstance().getTickers() != null
                && MarketDataManager.getInstance().getTickers().containsKey("btcusdt"));
        ActivityController<MarketsGlobalActivity> screen = Robolectric.buildActivity(MarketsGlobalActivity.class).setup();
        MarketsGlobalActivity global = screen.get();
        // A copy of the shared map is pushed, so the listener never gets the manager's own map.
        ArrayMap<String, Tickers> tickers = new ArrayMap<>(MarketDataManager.getInstance().getTickers());

        global.marketsListener.onTickersChanged(tickers);
        // 1500 ms is less than the 2 s wait started by the first push.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        global.marketsListener.onTickersChanged(tickers);
        // A further 600 ms brings the total to 2100 ms. That is past the first push's 2000 ms but
        // short of the 3500 ms a restarted wait would need.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // refreshed 2 s after the first push, whatever came in between
        assertFalse(global.handler.hasMessages(1));
        // the app goes to the background, so the next test's start enters the foreground again
        screen.pause().stop();
        // Both controllers are stopped so the next test's startup enters the foreground again.
        main.pause().stop();
    }
}
