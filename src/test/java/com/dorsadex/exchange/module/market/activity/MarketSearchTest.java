/*
 * Drives the market search screen under Robolectric against the StandIn. Each test first sets up
 * MainActivity and waits until the shared tickers map holds atbtc. It then types a query, reads
 * the adapter's data and the laid-out rows, and checks the chart intent, the saved history or the
 * member's favourites. The same recycler_view shows both results and history, so names() reads
 * whatever the adapter holds at that moment. Both the search delay and layout run on the main
 * looper, which is why each wait advances it.
 */
package com.dorsadex.exchange.module.market.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.module.main.activity.MainActivity;
import com.dorsadex.exchange.module.trade.activity.TradeChartActivity;
import com.dorsadex.exchange.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Searching a market over the pushed tickers, the search history and the favourite star.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MarketSearchTest {
    /**
     * Made in startStandIn and stopped in stopStandIn, so each test gets its own instance.
     */
    private StandIn standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = new StandIn();
        // Setting up MainActivity and then waiting for atbtc in the shared tickers map gives every
        // test filled markets to search.
        Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.await(() -> MarketDataManager.getInstance().getTickers() != null
                && MarketDataManager.getInstance().getTickers().containsKey("atbtc"));
    }

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    @Test
    public void searchMatchesNamesAndKeepsTheHistory() throws Exception {
        MarketSearchActivity search = Robolectric.buildActivity(MarketSearchActivity.class).setup().get();
        RecyclerView results = search.findViewById(R.id.recycler_view);

        EditText input = search.findViewById(R.id.search_value_et);
        // Names without "AT" are left out.
        StandIn.await(() -> {
            // The text is set inside the waited block, so each retry starts a fresh search instead
            // of waiting on one that missed.
            input.setText("at");
            // The search runs 50 ms after the last keystroke.
            ShadowLooper.idleMainLooper(60, TimeUnit.MILLISECONDS);
            // The names are compared as sets, so row order is ignored. Any third match fails the
            // check.
            return new HashSet<>(names(results)).equals(new HashSet<>(Arrays.asList("AT/USDT", "AT/BTC")));
        });

        // Clicking a result opens the chart for its market id and finishes the search screen.
        // After this click, the next search screen shows AT/BTC as history.
        rowOf(results, "AT/BTC").performClick();
        Intent next = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(TradeChartActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("atbtc", next.getStringExtra("marketId"));
        assertTrue(search.isFinishing());

        // The next search screen shows the history until it is cleared.
        MarketSearchActivity again = Robolectric.buildActivity(MarketSearchActivity.class).setup().get();
        RecyclerView history = again.findViewById(R.id.recycler_view);
        // A fresh screen with no query shows the history, which here is only the market picked
        // above.
        StandIn.await(() -> names(history).equals(Arrays.asList("AT/BTC")));
        assertEquals(View.VISIBLE, again.findViewById(R.id.clear_tv).getVisibility());
        // Butter Knife takes one click per main-loop pass.
        ShadowLooper.idleMainLooper();
        // The assertion right after the click expects the adapter to be empty at once, with no
        // wait.
        again.findViewById(R.id.clear_tv).performClick();
        assertTrue(names(history).isEmpty());
    }

    @Test
    public void starAddsAndRemovesAFavouriteOfTheLoggedInMember() throws Exception {
        // The tokens and login flag are stored so that star clicks act for this member. The wait
        // makes sure btcusdt is already a favourite before the screen opens.
        Members member = StandIn.call(MobileApi.instance.login(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD, "captcha", "", 3));
        MemberSession.getInstance().saveTokens(member);
        MemberSession.getInstance().setLoginState(true);
        StandIn.await(() -> MarketDataManager.getInstance().getSelectedSymbols().contains("btcusdt"));

        MarketSearchActivity search = Robolectric.buildActivity(MarketSearchActivity.class).setup().get();
        RecyclerView results = search.findViewById(R.id.recycler_view);
        EditText input = search.findViewById(R.id.search_value_et);
        StandIn.await(() -> {
            input.setText("btc");
            ShadowLooper.idleMainLooper(60, TimeUnit.MILLISECONDS);
            // The query btc matches three names, including BTC/USDT and ETH/BTC used below.
            return names(results).size() == 3;
        });

        // Starring a market that is already a favourite removes it. The wait watches the shared
        // selected symbols rather than the row's image.
        rowOf(results, "BTC/USDT").findViewById(R.id.favorite_img).performClick();
        StandIn.await(() -> !MarketDataManager.getInstance().getSelectedSymbols().contains("btcusdt"));
        rowOf(results, "ETH/BTC").findViewById(R.id.favorite_img).performClick();
        StandIn.await(() -> MarketDataManager.getInstance().getSelectedSymbols().contains("ethbtc"));

        // The list is read back from the server: atusdt is untouched, btcusdt is gone and ethbtc
        // is added, compared in this order.
        List<String> favourites = new ArrayList<>(Arrays.asList(StandIn.call(MobileApi.instance.getFavoriteMarkets())));
        assertEquals(Arrays.asList("atusdt", "ethbtc"), favourites);
    }

    /**
     * Names come from the adapter's data rather than from views, so rows that have not been laid
     * out still count.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object ticker : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((Tickers) ticker).getName());
        }
        return names;
    }

    /** The laid-out row of a market (layout passes run on the main looper's frames). */
    private static View rowOf(RecyclerView list, String name) throws Exception {
        // A one-slot array, because the lambda cannot assign a local variable.
        View[] row = new View[1];
        try {
            StandIn.await(() -> {
                // Advancing the looper on each try lets pending layout passes attach rows before
                // the children are scanned.
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                // Only attached children are scanned, so a row that has not been laid out yet is
                // missed until a later try.
                for (int i = 0; i < list.getChildCount(); i++) {
                    TextView view = list.getChildAt(i).findViewById(R.id.ticker_name);
                    // If several children show the name, the last one is kept.
                    if (view != null && name.equals(view.getText().toString())) {
                        row[0] = list.getChildAt(i);
                    }
                }
                return row[0] != null;
            });
        } catch (AssertionError timedOut) {
            // If await gives up with an AssertionError, a new error names the row and the
            // adapter's names. This shows whether the data or the layout was missing.
            throw new AssertionError("no row " + name + " in " + names(list));
        }
        return row[0];
    }
}
