/*
 * Drives the mining screens in Robolectric against the StandIn exchange, after a login made in
 * setup, and reads results straight off their views and list adapters. Setup also connects the
 * push client and waits for the btcusdt ticker, so each test starts with market data in place;
 * teardown clears sticky EventBus events and disconnects. The income test walks from the main
 * screen's fourth tab to the income screen, its two history lists, the frozen-AT dialog and a push
 * that fills today's figure, which tradeUntil provokes by trading. The game and earnings tests
 * open their screens directly and wait for their adapters to fill.
 */
package com.dorsadex.exchange.module.mining.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.MiningIncome;
import com.dorsadex.exchange.module.main.activity.MainActivity;
import com.dorsadex.exchange.module.mining.fragment.FrozenATFragment;
import com.dorsadex.exchange.module.mining.fragment.MiningGameFragment;
import com.dorsadex.exchange.module.mining.fragment.MiningHistoryGameFragment;
import com.dorsadex.exchange.module.mining.fragment.MiningIncomeFragment;
import com.dorsadex.exchange.module.mining.points.PointsTask;
import com.dorsadex.exchange.module.mining.points.TaskDisplay;
import com.dorsadex.exchange.push.PusherClient;
import com.dorsadex.exchange.testing.StandIn;
import com.chad.library.adapter.base.BaseQuickAdapter;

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

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * AT mining against the exchange stand-in: the demo member's mining income (summary, frozen AT,
 * histories, the AT-mining push), the weekly AT game's tasks and rewards, and the platform's
 * earnings.
 */
@RunWith(RobolectricTestRunner.class)
public class MiningTest {
    private StandIn standIn;

    @Before
    public void logInWithTickers() throws Exception {
        // Butter Knife's click debounce flag is static; if an earlier test's tap left it off and
        // the main looper never ran the re-enable, every click here would be dropped, so it is
        // forced back on by reflection before any screen is built.
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        standIn = new StandIn();
        StandIn.logIn(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD);

        // Connection and ticker registration come before the wait, which holds until a btcusdt
        // entry exists, so no test starts while the ticker map is still empty.
        PusherClient.getInstance().connect();
        MarketDataManager.getInstance().registerTickers();
        StandIn.await(() -> MarketDataManager.getInstance().getTickers() != null
                && MarketDataManager.getInstance().getTickers().containsKey("btcusdt"));
    }

    @After
    public void stopStandIn() {
        // Sticky events outlive the test in the default EventBus; removing them keeps a later
        // test's subscribers from receiving this test's last posts when they register.
        EventBus.getDefault().removeAllStickyEvents();
        PusherClient.getInstance().disconnect();
        standIn.stop();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Buys 0.1 ETH at 3300 from the demo member's own resting ask: both sides pay fees. */
    private static void tradeOnce() throws Exception {
        // Only a non-null order result is checked here; the fill itself is observed through the
        // push it triggers.
        assertNotNull(StandIn.call(MobileApi.instance.createBidOrderAtPrice("ethusdt", "limit", "3300.00", "0.1")));
    }

    /** Trades until the condition holds (the push channel's subscription completes on its own time). */
    private static void tradeUntil(Callable<Boolean> condition) throws Exception {
        // At most five trades, each followed by a three-second window, so the helper gives up
        // after about fifteen seconds of waiting plus the time the trades take.
        for (int i = 0; i < 5; i++) {
            tradeOnce();
            long end = System.currentTimeMillis() + 3000;
            // Within a window the condition is checked every 10 ms; idling the main looper between
            // checks lets push callbacks posted to it update the views the condition reads.
            while (System.currentTimeMillis() < end) {
                if (condition.call()) {
                    return;
                }
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
        }
        // Reached only when none of the five windows saw the condition hold.
        throw new AssertionError("no AT-mining push");
    }

    @Test
    public void miningIncomeFromMineShowsTheSummaryFrozenAtHistoriesAndPushes() throws Exception {
        // The controller is kept because the tab switch below reaches this same activity as a new
        // intent.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // the app loads policy_risk a second after it comes to the foreground (once per JVM: the
        // started-activity count is static, so it is asked here as the app asks it)
        MarketDataManager.getInstance().loadSettings();
        StandIn.await(() -> MarketDataManager.getInstance().isReady());
        // launchFourthTab starts MainActivity with an intent; taking that intent from the shadow
        // and handing it to newIntent delivers it to the existing instance instead of building a
        // second one, and that instance holds the mining row clicked next.
        MainActivity.launchFourthTab(main);
        controller.newIntent(Shadows.shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.mining).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(MiningIncomeActivity.class.getName(), next.getComponent().getClassName());

        // The income screen is built from the very intent the mining row started, so it receives
        // whatever extras that row sends.
        MiningIncomeActivity activity = Robolectric.buildActivity(MiningIncomeActivity.class, next).setup().get();
        // Waits until the summary object is set and the grade view reads Silver, the demo member's
        // grade in the seed.
        StandIn.await(() -> activity.summary != null && "Silver".equals(text(activity, R.id.tv_assets_at_vip_grade)));
        // frozen: 300 + 150 AT not yet released (the seed's lot released yesterday is gone)
        assertEquals("450", text(activity, R.id.tv_at_mining_item_frozen));
        // the most AT mined on one of the last seven days (125.5 yesterday, 98.25 the day before)
        assertEquals("125.5", text(activity, R.id.tv_at_mining_item_total));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_at_mining_item_frozen_container).getVisibility());
        // the rule link follows policy_risk (result true in the seed)
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_at_mining_item_rule).getVisibility());

        // both history pages: the member's dividends grouped by day, and its AT mined per day
        Map<Integer, BaseQuickAdapter<?, ?>> lists = new HashMap<>();
        // The two history pages are separate MiningIncomeFragment instances sharing one layout;
        // each adapter is filed by its first row's type, 1 for MiningIncome rows and 2 for the
        // other kind, and the wait ends once both pages have rows. Re-running the lambda only
        // re-puts the same adapters under the same keys.
        StandIn.await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof MiningIncomeFragment && f.getView() != null) {
                    androidx.recyclerview.widget.RecyclerView rv = f.getView().findViewById(R.id.rvMiningIncome);
                    BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
                    if (!adapter.getData().isEmpty()) {
                        lists.put(adapter.getData().get(0) instanceof MiningIncome ? 1 : 2, adapter);
                    }
                }
            }
            return lists.size() == 2;
        });
        // Three rows each; the MiningIncome list leads with 125.5, the same figure shown as the
        // daily best above.
        assertEquals(3, lists.get(1).getData().size());
        assertEquals("125.5", ((MiningIncome) lists.get(1).getData().get(0)).getAmount());
        assertEquals(3, lists.get(2).getData().size());

        // Tapping the frozen row shows a dialog fragment; executing pending transactions makes it
        // findable by tag and creates its view right away.
        activity.findViewById(R.id.ll_at_mining_item_frozen_container).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        FrozenATFragment dialog = (FrozenATFragment) activity.getSupportFragmentManager().findFragmentByTag("forzen");
        assertNotNull(dialog);
        // The release date is twelve UTC days from today, with dots in place of the ISO date's
        // hyphens, and the description line covers the 300 AT lot.
        String release = LocalDate.now(ZoneOffset.UTC).plusDays(12).toString().replace("-", ".");
        assertEquals(activity.getString(R.string.frozen_stage_des, "300", release),
                ((TextView) dialog.getView().findViewById(R.id.mining_at_des1)).getText().toString());

        // a trade pays fees: the AT-mining push brings today's figures
        TextView today = activity.findViewById(R.id.tv_at_mining_summary_today_valuation);
        // Today's valuation starts empty, so any text that appears later must come from the push a
        // trade provokes.
        assertEquals("", today.getText().toString());
        tradeUntil(() -> today.getText().length() > 0);
    }

    @Test
    public void gameTasksAndTheirRewardHistory() throws Exception {
        // The activity exposes its game fragment as a field; the wait covers both the fragment's
        // view being created and its task list loading.
        MiningGameActivity activity = Robolectric.buildActivity(MiningGameActivity.class).setup().get();
        MiningGameFragment fragment = activity.gameFragment;
        StandIn.await(() -> fragment.getView() != null && !adapterOf(fragment.getView()).getData().isEmpty());
        List<?> tasks = adapterOf(fragment.getView()).getData();
        assertEquals(4, tasks.size());
        // identity verified and 25000 AT held: 10 + 30 points; no 2FA and no trade today
        assertEquals("40", text(activity, R.id.tv_points));
        assertEquals("Silver", text(activity, R.id.tv_at_gains));
        assertEquals(1, ((PointsTask) tasks.get(0)).getIsCompleted());
        assertEquals(0, ((PointsTask) tasks.get(2)).getIsCompleted());

        // The title bar's right button opens the reward history; its intent is replayed into a
        // built activity so the history fragment gets the same extras.
        activity.mTitleBar.getTitleBarRightBtn().performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MiningHistoryGameActivity.class.getName(), next.getComponent().getClassName());
        MiningHistoryGameActivity history = Robolectric.buildActivity(MiningHistoryGameActivity.class, next).setup().get();
        MiningHistoryGameFragment rewards = history.historyFragment;
        assertNotNull(rewards);
        StandIn.await(() -> !adapterOf(rewards.getView()).getData().isEmpty());
        List<?> rows = adapterOf(rewards.getView()).getData();
        assertEquals(2, rows.size());
        // last week's 40 points at 2.5 AT each
        assertEquals("100", ((TaskDisplay) rows.get(0)).getSubtitle());
    }

    @Test
    public void platformEarningsShowYesterdayTotalsAndTheLatestDaysNewestFirst() throws Exception {
        PlatformEarningsActivity activity = Robolectric.buildActivity(PlatformEarningsActivity.class).setup().get();
        // Waits for both loads to land: the three daily rows and the yesterday total text.
        StandIn.await(() -> activity.rewardsAdapter.getData().size() == 3
                && activity.mAwardYesterdayTv.getText().length() > 0);
        // Expected dates are UTC days in ISO form from LocalDate.toString; row 0 is yesterday and
        // row 2 three days back, so the list runs newest first and today is absent.
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        assertEquals(today.minusDays(1).toString(), activity.rewardsAdapter.getData().get(0).getTime());
        assertEquals(today.minusDays(3).toString(), activity.rewardsAdapter.getData().get(2).getTime());

    }

    /**
     * Both game screens put their list in wallet_recyclerview, so one lookup serves the task list
     * and the reward history; the cast expects a BaseQuickAdapter.
     */
    private static BaseQuickAdapter<?, ?> adapterOf(View fragmentView) {
        androidx.recyclerview.widget.RecyclerView rv = fragmentView.findViewById(R.id.wallet_recyclerview);
        return (BaseQuickAdapter<?, ?>) rv.getAdapter();
    }
}
