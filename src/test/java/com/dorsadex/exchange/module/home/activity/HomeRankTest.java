package com.dorsadex.exchange.module.home.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.module.main.activity.MainActivity;
import com.dorsadex.exchange.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The rankings: the pushed tickers by USDT volume, and by change rising and falling; the
 * discounted (lowest-fee) market is kept apart at the end of each ranking.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRankTest {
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
    public void rankingsSortThePushedTickers() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.await(() -> MarketDataManager.getInstance().getTickers() != null
                && MarketDataManager.getInstance().getTickers().size() == 6);

        HomeRankActivity rank = Robolectric.buildActivity(HomeRankActivity.class).setup().get();

        // A new price re-sorts the rankings (pushes reach the screen after a short delay).
        standIn.server.setLastPrice("ethusdt", "3500.00");
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return "3500.00".equals(MarketDataManager.getInstance().getTickers().get("ethusdt").getLast());
        });
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // Volume in USDT: ETH/BTC's 412.55 BTC outweigh ETH/USDT's 21.9 M USDT.
        expectRanking(rank, 0, Arrays.asList("BTC/USDT", "ETH/BTC", "ETH/USDT", "USDC/USDT", "AT/BTC", "AT/USDT"));
        rank.rankViewPager.setCurrentItem(1);
        expectRanking(rank, 1, Arrays.asList("ETH/USDT", "AT/BTC", "BTC/USDT", "USDC/USDT", "ETH/BTC", "AT/USDT"));
        rank.rankViewPager.setCurrentItem(2);
        expectRanking(rank, 2, Arrays.asList("ETH/BTC", "USDC/USDT", "BTC/USDT", "AT/BTC", "ETH/USDT", "AT/USDT"));
    }

    private static void expectRanking(HomeRankActivity rank, int page, List<String> expected) throws Exception {
        try {
            StandIn.await(() -> expected.equals(names(rank, page)));
        } catch (AssertionError timedOut) {
            assertEquals(expected, names(rank, page));
        }
    }

    private static List<String> names(HomeRankActivity rank, int page) {
        List<String> names = new ArrayList<>();
        View pageView = rank.pagerAdapter.getItem(page).getView();
        if (pageView == null) {
            return names;
        }
        RecyclerView list = pageView.findViewById(R.id.recycler_view);
        // The rows the page's list holds (the small test screen leaves the pager no height).
        for (Object ticker : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((Tickers) ticker).getName());
        }
        return names;
    }
}
