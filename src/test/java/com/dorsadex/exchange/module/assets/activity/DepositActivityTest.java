package com.dorsadex.exchange.module.assets.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.asset.AssetCache;
import com.dorsadex.exchange.module.bean.Asset;
import com.dorsadex.exchange.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * Deposit crypto against the exchange stand-in: choose the coin, then the screen shows the
 * member's deposit address, the same one on every visit.
 */
@RunWith(RobolectricTestRunner.class)
public class DepositActivityTest {
    /**
     * Created fresh in setup and stopped in teardown; the memo test also uses its server's store
     * as a lock object.
     */
    private StandIn standIn;

    @Before
    public void logIn() throws Exception {
        standIn = new StandIn();
        // The first login happens before any activity exists; the second login, after the pause,
        // gives the member a fresh session once start-up work has run.
        StandIn.logIn(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD);
        // the app comes to the foreground (its start-up token refresh and loads), then the member
        // logs in afresh, as after a login screen
        Robolectric.buildActivity(SelectCoinActivity.class).setup();
        // This is a fixed pause, not a real condition: await polls until the deadline two seconds
        // from now has passed.
        long settled = System.currentTimeMillis() + 2000;
        StandIn.await(() -> System.currentTimeMillis() > settled);
        StandIn.logIn(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD);
        // Waits until the cache holds at least one asset; while the list is null or empty, await
        // keeps polling.
        AssetCache.getInstance().loadAssets();
        StandIn.await(() -> AssetCache.getInstance().getAssets() != null
                && !AssetCache.getInstance().getAssets().isEmpty());
    }

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    /**
     * Turns an asynchronous Call into a blocking one: it enqueues a Result callback and polls
     * until onSuccess or onError sets done. On error, value stays null and only error is set.
     */
    private static <T> Result<T> call(com.dorsadex.core.network.Call<T> call) throws Exception {
        Result<T> result = new Result<>();
        call.enqueue(result);
        StandIn.await(() -> result.done);
        return result;
    }

    /**
     * Depth-first search of the view tree that returns the first view whose tag is an Asset with
     * an exactly equal code, or null. It only sees views the list currently has attached, which is
     * why chooseCoin scrolls before each search.
     */
    private static View rowFor(View view, String code) {
        if (view.getTag() instanceof Asset && code.equals(((Asset) view.getTag()).getCode())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowFor(((ViewGroup) view).getChildAt(i), code);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Builds a new DepositActivity from the given intent on every call, so calling it twice
     * compares two separate visits. It waits until tv_address has any text and then returns that
     * text.
     */
    private static String shownAddress(Intent depositIntent) throws Exception {
        DepositActivity deposit = Robolectric.buildActivity(DepositActivity.class, depositIntent).setup().get();
        TextView address = deposit.findViewById(R.id.tv_address);
        StandIn.await(() -> address.getText().length() > 0);
        return address.getText().toString();
    }

    /** The deposit screen that choosing the coin in the deposit coin chooser starts. */
    private static Intent chooseCoin(String code) {
        // The extra_type and extra_tip_resId values are the extras passed to the chooser; the coin
        // click that follows must start DepositActivity.
        Intent chooser = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SelectCoinActivity.class)
                .putExtra("extra_tip_resId", R.string.withdraw).putExtra("extra_type", 1);
        SelectCoinActivity select = Robolectric.buildActivity(SelectCoinActivity.class, chooser).setup().get();
        androidx.recyclerview.widget.RecyclerView list = select.findViewById(R.id.m_rv);
        View coinRow = null;
        // the rows are tall under the test's layout: bring each one into view in turn
        for (int i = 0; coinRow == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            coinRow = rowFor(list, code);
        }
        // The message gives both the adapter count and the attached child count, so a failure
        // shows whether the coin was missing or just not laid out.
        assertNotNull("rows " + list.getAdapter().getItemCount() + " children " + list.getChildCount(), coinRow);
        coinRow.performClick();

        // This is the intent the row click started; it is checked to target DepositActivity before
        // it is handed back.
        Intent depositIntent = Shadows.shadowOf(select).getNextStartedActivity();
        assertEquals(DepositActivity.class.getName(), depositIntent.getComponent().getClassName());
        return depositIntent;
    }

    @Test
    public void chosenCoinShowsTheMembersStableDepositAddress() throws Exception {
        Intent depositIntent = chooseCoin("btc");
        String address = shownAddress(depositIntent);
        // The address doubles as the assertion message, so a failure shows what was drawn instead
        // of the bc1q-prefixed address.
        assertTrue(address, address.startsWith("bc1q"));
        // a second visit shows the same address
        assertEquals(address, shownAddress(depositIntent));
    }

    /**
     * A memo coin's screen shows its tag beside the address whichever answer comes last. Here the
     * address, asked for again when the chain's detail is drawn, answers last: the stand-in's store
     * is held (the fiat currencies need it not) until the fiat currencies are drawn.
     */
    @Test
    public void aMemoCoinShowsItsTagBesideTheAddress() throws Exception {
        // The memo is fetched straight from the API before any lock is taken, so the test knows
        // which tag text to wait for.
        String memo = call(MobileApi.instance.getDepositAddress("xrp")).value.getMemo();
        ActivityController<DepositActivity> screen = Robolectric.buildActivity(DepositActivity.class, chooseCoin("xrp"));
        // setup runs while the store's lock is held, so the screen's first requests start while
        // the store is blocked.
        synchronized (standIn.server.store()) {
            screen.setup();
        }
        DepositActivity deposit = screen.get();
        // the first address is drawn and the chain's detail asked for, whose answer then waits
        step(() -> deposit.chainList != null);
        // A fixed half-second pause after the chain list appears, before the lock is taken again.
        Thread.sleep(500);
        // The main looper advances one task at a time under the lock until fiatCurrency is set.
        // After the block releases the lock, the delayed address answer can arrive last.
        synchronized (standIn.server.store()) {
            step(() -> deposit.fiatCurrency != null);
        }
        TextView tag = deposit.findViewById(R.id.tv_tag);
        // contentEquals compares against the TextView's CharSequence directly; await keeps polling
        // until the tag matches the memo fetched earlier.
        StandIn.await(() -> memo.contentEquals(tag.getText()));
        assertEquals(View.VISIBLE, deposit.findViewById(R.id.v_tag).getVisibility());
    }

    /** Runs the main looper's tasks one at a time until the condition holds. */
    private static void step(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // The deadline is twenty seconds. When the looper is idle the loop sleeps ten milliseconds
        // so background answers can post work; otherwise it runs exactly one queued task, then
        // checks the condition again.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            if (Shadows.shadowOf(android.os.Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                Shadows.shadowOf(android.os.Looper.getMainLooper()).runOneTask();
            }
        }
    }

    @Test
    public void historyFromMyAssetsListsPastDepositsNewestFirstAndOpensTheirDetail() throws Exception {
        MyAssetsActivity assets = Robolectric.buildActivity(MyAssetsActivity.class).setup().get();
        View historyButton = assets.findViewById(R.id.btn_trans_history);
        assertNotNull(historyButton);
        historyButton.performClick();
        Intent historyIntent = Shadows.shadowOf(assets).getNextStartedActivity();
        // The click may start other screens first, so started intents are drained until one
        // targets DepositHistoryActivity. The loop ends with null if none does.
        while (historyIntent != null && !DepositHistoryActivity.class.getName().equals(historyIntent.getComponent().getClassName())) {
            historyIntent = Shadows.shadowOf(assets).getNextStartedActivity();
        }
        assertNotNull(historyIntent);
        DepositHistoryActivity history = Robolectric.buildActivity(DepositHistoryActivity.class, historyIntent).setup().get();

        java.util.List<String> names = new java.util.ArrayList<>();
        // btcRow is a one-element array because the await lambda can only write to a captured
        // array, not to a local variable.
        View[] btcRow = new View[1];
        StandIn.await(() -> {
            // names is rebuilt on every poll, but btcRow is not cleared. Once btcRow is set, the
            // inner scroll loop no longer runs.
            names.clear();
            for (androidx.fragment.app.Fragment f : history.getSupportFragmentManager().getFragments()) {
                // Only a DepositHistoryFragment whose extra_deposit_type argument is 1 and whose
                // view already exists is searched.
                if (f instanceof com.dorsadex.exchange.module.assets.fragment.DepositHistoryFragment
                        && f.getArguments().getInt("extra_deposit_type") == 1 && f.getView() != null) {
                    androidx.recyclerview.widget.RecyclerView list = f.getView().findViewById(R.id.iRecyclerView);
                    // the rows are tall under the test's layout: bring each one into view in turn
                    for (int p = 0; p < list.getAdapter().getItemCount() && btcRow[0] == null; p++) {
                        list.scrollToPosition(p);
                        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                        list.layout(0, 0, 1080, 1920);
                        for (int i = 0; i < list.getChildCount(); i++) {
                            TextView name = list.getChildAt(i).findViewById(R.id.tvName);
                            // Each distinct tvName text is recorded in the order it is first seen
                            // while scrolling from the top, so the list keeps the on-screen order.
                            if (name != null && !names.contains(name.getText().toString())) {
                                names.add(name.getText().toString());
                            }
                            if (name != null && "BTC".contentEquals(name.getText())) {
                                btcRow[0] = list.getChildAt(i).findViewById(R.id.rlDepositItem);
                            }
                        }
                    }
                }
            }
            // The poll succeeds once exactly two distinct names have been collected.
            return names.size() == 2;
        });
        // USDT comes before BTC, which is the newest-first order named by the test.
        assertEquals(java.util.Arrays.asList("USDT", "BTC"), names);
        btcRow[0].performClick();

        Intent detailIntent = Shadows.shadowOf(history).getNextStartedActivity();
        while (detailIntent != null && !DepositDetailActivity.class.getName().equals(detailIntent.getComponent().getClassName())) {
            detailIntent = Shadows.shadowOf(history).getNextStartedActivity();
        }
        assertNotNull(detailIntent);
        DepositDetailActivity detail = Robolectric.buildActivity(DepositDetailActivity.class, detailIntent).setup().get();
        // The detail screen must show the amount with its code, the accepted status string and a
        // txid with the expected prefix.
        assertEquals("0.25 BTC", detail.mTvAmount.getText().toString());
        assertEquals(detail.getString(R.string.otc_order_history_status_accept), detail.mTvStatus.getText().toString());
        assertTrue(detail.mTvTxid.getText().toString().startsWith("4f8a1c2e"));
    }

    /**
     * Collects one answer. Because done is volatile and is written after value or error, a thread
     * that reads done as true also sees the field written before it.
     */
    private static final class Result<T> implements ResponseCallback<T> {
        volatile boolean done;
        T value;
        ReqError error;

        @Override
        public void onSuccess(T result) {
            value = result;
            done = true;
        }

        @Override
        public void onError(ReqError reqError) {
            error = reqError;
            done = true;
        }
    }
}
