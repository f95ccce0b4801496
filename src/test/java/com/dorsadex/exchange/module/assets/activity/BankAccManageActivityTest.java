/*
 * Checks the bank-accounts screen under Robolectric, with the demo member logged in to a StandIn
 * server. The seeded account is listed with its bank name and account number, and deleting it
 * through the row's button and a ConfirmDialog empties both the list and the server's record. The
 * server side is read back through MobileApi with Result, a callback whose done flag the await
 * polls.
 */
package com.dorsadex.exchange.module.assets.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorsadex.core.network.Call;
import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.global.dialog.ConfirmDialog;
import com.dorsadex.exchange.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * My bank accounts against the exchange stand-in: the demo member's account from the seed is
 * listed with its state, and deleting it (after the confirmation) removes it on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class BankAccManageActivityTest {
    private StandIn standIn;

    @Before
    public void logIn() throws Exception {
        standIn = new StandIn();
        StandIn.logIn(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD);
        Robolectric.buildActivity(Activity.class).setup();
        // A real-time wait of two seconds is followed by a fresh login, so the test starts from
        // the session that the second call creates.
        long settled = System.currentTimeMillis() + 2000;
        StandIn.await(() -> System.currentTimeMillis() > settled);
        StandIn.logIn(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD);
    }

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    @Test
    public void seededAccountIsListedAndDeletedAfterConfirmation() throws Exception {
        Intent manage = new Intent(RuntimeEnvironment.getApplication(), BankAccManageActivity.class).putExtra("NEED_RESULT", false);
        BankAccManageActivity activity = Robolectric.buildActivity(BankAccManageActivity.class, manage).setup().get();
        StandIn.await(() -> activity.mRecyclerView.getAdapter().getItemCount() == 1);
        // Without a measure and a layout the RecyclerView has no children, so getChildAt(0) would
        // find no row.
        activity.mRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.mRecyclerView.layout(0, 0, 1080, 1920);
        View row = activity.mRecyclerView.getChildAt(0);
        assertEquals("Demo Bank", ((TextView) row.findViewById(R.id.tvBankName)).getText().toString());
        assertEquals("DE89370400440532013000", ((TextView) row.findViewById(R.id.tvBankAccNo)).getText().toString());

        row.findViewById(R.id.btnDeleteAcc).performClick();
        // Executing pending transactions makes the ConfirmDialog shown by the delete click
        // findable by its tag at once.
        activity.getFragmentManager().executePendingTransactions();
        ConfirmDialog dialog = (ConfirmDialog) activity.getFragmentManager().findFragmentByTag(ConfirmDialog.class.getName());
        assertNotNull(dialog);
        dialog.getView().findViewById(R.id.item1).performClick();

        // The list empties only after the server answers, so the count is polled before the empty
        // view is checked.
        StandIn.await(() -> activity.mRecyclerView.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, activity.vEmpty.getVisibility());
        // A failed call leaves value null, so an error reply makes this line throw rather than
        // pass.
        assertTrue(call(MobileApi.instance.getFiatMemberBanks("usd")).value.isEmpty());
    }

    /**
     * Enqueues the request and polls until either callback has run; the caller then reads value or
     * error from the returned Result.
     */
    private static <T> Result<T> call(Call<T> call) throws Exception {
        Result<T> result = new Result<>();
        call.enqueue(result);
        StandIn.await(() -> result.done);
        return result;
    }

    private static final class Result<T> implements ResponseCallback<T> {
        /**
         * done is volatile because the callbacks may run on a different thread from the poller.
         * value and error are written before done, so they are visible once done reads true.
         */
        volatile boolean done;
        T value;
        ReqError error;

        @Override
        public void onSuccess(T value) {
            this.value = value;
            done = true;
        }

        @Override
        public void onError(ReqError reqError) {
            error = reqError;
            done = true;
        }
    }
}
