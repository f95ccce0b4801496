package com.dorsadex.exchange.module.assets.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.account.activity.AppTwoFactorActivity;
import com.dorsadex.exchange.module.bean.Withdraw;
import com.dorsadex.exchange.module.global.dialog.WithdrawConfirmDialog;
import com.dorsadex.exchange.module.safe.activity.VerifyEmailCodeActivity;
import com.dorsadex.exchange.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import exchangeserver.AssetRoutes;

/**
 * A fiat withdrawal against the exchange stand-in, by a seeded member holding USDC with
 * Google Authenticator bound and an approved bank account: from my bank accounts (fiat
 * withdrawal) to the withdrawal's fiat tab, the account chosen, the amount confirmed, the second
 * factor and the e-mailed code, to the result screen; and the amount limits of the fiat tab.
 */
@RunWith(RobolectricTestRunner.class)
public class FiatWithdrawTest {
    private static final String EMAIL = "fiat@dorsadex.test";
    /**
     * The secret is fed to StandIn.totp to produce the current one-time code for the authenticator
     * answer.
     */
    private static final String OTP_SECRET = "KRSXG5CTMVRXEZLUKRSXG5CTMVRXEZLU";
    private StandIn standIn;

    @Before
    public void logIn() throws Exception {
        standIn = new StandIn();
        StandIn.logIn(EMAIL, "Fiat1234!");
        Robolectric.buildActivity(Activity.class).setup();
        long settled = System.currentTimeMillis() + 2000;
        StandIn.await(() -> System.currentTimeMillis() > settled);
        StandIn.logIn(EMAIL, "Fiat1234!");
    }

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    @Test
    public void aFiatWithdrawalGoesOutWithTheSecondFactorAndTheEmailedCode() throws Exception {
        // The controller is kept so chooseOwnAccount can pause and resume this same screen.
        ActivityController<WithdrawActivity> controller = openFiatWithdraw();
        WithdrawActivity withdraw = controller.get();
        chooseOwnAccount(controller);
        withdraw.mEtAmount.setText("200");
        // The user confirmation is ticked first; with 200 inside the limits, the withdraw button
        // must then be enabled.
        click(withdraw.mTvUserConfirm);
        assertTrue(withdraw.mBtnWithDraw.isEnabled());
        click(withdraw.mBtnWithDraw);

        // Pending transactions are executed so the confirm dialog, added under its class-name tag,
        // can be found. Tapping tv_select_photos_camera in it confirms the amount.
        withdraw.getFragmentManager().executePendingTransactions();
        WithdrawConfirmDialog confirm = (WithdrawConfirmDialog) withdraw.getFragmentManager()
                .findFragmentByTag(WithdrawConfirmDialog.class.getName());
        assertNotNull(confirm);
        confirm.getDialog().findViewById(R.id.tv_select_photos_camera).performClick();
        ShadowLooper.idleMainLooper();

        // the second factor: the authenticator screen answers with its type and code
        ShadowActivity shadow = Shadows.shadowOf(withdraw);
        // The result mimics a passed check: the success flag, the type "app" and a freshly
        // computed code.
        ShadowActivity.IntentForResult verify = nextForResult(shadow, AppTwoFactorActivity.class);
        assertNotNull(verify);
        shadow.receiveResult(verify.intent, Activity.RESULT_OK, new Intent()
                .putExtra("param_verify_success", true).putExtra("type", "app").putExtra("code", StandIn.totp(OTP_SECRET)));

        ShadowActivity.IntentForResult[] email = new ShadowActivity.IntentForResult[1];
        // The email-code screen starts only after the server answers, so the test polls until
        // nextForResult finds it.
        StandIn.await(() -> (email[0] = nextForResult(shadow, VerifyEmailCodeActivity.class)) != null);
        String id = email[0].intent.getStringExtra("withdrawId");
        VerifyEmailCodeActivity codeScreen = Robolectric.buildActivity(VerifyEmailCodeActivity.class, email[0].intent).setup().get();
        String code = AssetRoutes.withdrawCode(standIn.server.store(), EMAIL, id);
        ((EditText) codeScreen.findViewById(R.id.customInput)).setText(code);
        // Entering the code is enough: no button is tapped, and the screen finishes on its own
        // once the code is accepted.
        StandIn.await(codeScreen::isFinishing);
        ShadowActivity codeShadow = Shadows.shadowOf(codeScreen);
        assertEquals(Activity.RESULT_OK, codeShadow.getResultCode());
        // The code screen's result code and intent are passed back as the answer to the withdraw
        // screen's request.
        shadow.receiveResult(email[0].intent, codeShadow.getResultCode(), codeShadow.getResultIntent());
        assertNotNull(nextForResult(shadow, WithdrawalResultActivity.class));

        // The first entry of the first page of up to 100 withdrawals is taken as the new one.
        Withdraw done = StandIn.call(MobileApi.instance.getWithdraws(1, 100)).getWithdraws().get(0);
        assertEquals("submitted", done.getState());
        assertEquals("DE62370400440532013001", done.getFund_uid());
        // fee: 15 fixed + 0.2% (0.4, at least 1) = 16
        assertEquals("184", done.getAmount());
    }

    @Test
    public void theFiatTabTakesAmountsFromTheFiatMinimumUpToTheBalance() throws Exception {
        ActivityController<WithdrawActivity> controller = openFiatWithdraw();
        WithdrawActivity withdraw = controller.get();
        chooseOwnAccount(controller);
        click(withdraw.mTvUserConfirm);
        // The minimum shown is the fiat minimum, formatted with one decimal place.
        assertEquals("50.0", withdraw.mTvWithdrawMin.getText().toString());

        // Bounds checked: 49.99 is just below the minimum and 1000.01 just above the balance,
        // while exactly 1000 is accepted, so both ends are inclusive.
        withdraw.mEtAmount.setText("49.99");
        assertFalse(withdraw.mBtnWithDraw.isEnabled());
        withdraw.mEtAmount.setText("1000.01");
        assertFalse(withdraw.mBtnWithDraw.isEnabled());
        withdraw.mEtAmount.setText("1000");
        assertTrue(withdraw.mBtnWithDraw.isEnabled());
    }

    private static ActivityController<WithdrawActivity> openFiatWithdraw() throws Exception {
        Intent manage = new Intent(RuntimeEnvironment.getApplication(), BankAccManageActivity.class).putExtra("NEED_RESULT", false);
        BankAccManageActivity accounts = Robolectric.buildActivity(BankAccManageActivity.class, manage).setup().get();
        StandIn.await(() -> accounts.mRecyclerView.getAdapter().getItemCount() == 1);
        accounts.btnFiatWithdraw.performClick();
        Intent[] next = new Intent[1];
        StandIn.await(() -> (next[0] = Shadows.shadowOf(accounts).getNextStartedActivity()) != null);
        assertEquals(WithdrawActivity.class.getName(), next[0].getComponent().getClassName());
        // The controller is returned rather than the activity, for the lifecycle calls in
        // chooseOwnAccount.
        ActivityController<WithdrawActivity> controller = Robolectric.buildActivity(WithdrawActivity.class, next[0]).setup();
        WithdrawActivity withdraw = controller.get();
        // the fiat tab: its config (GET fiat/fiat_currencies) loaded
        StandIn.await(() -> withdraw.fiatCurrency != null);
        return controller;
    }

    /** My bank accounts in selection mode: the approved account is taken, then the screen resumes. */
    private static void chooseOwnAccount(ActivityController<WithdrawActivity> controller) throws Exception {
        WithdrawActivity withdraw = controller.get();
        // The bank info row starts the account picker for a result, which nextForResult then
        // finds.
        click(withdraw.findViewById(R.id.ll_fiat_info));
        ShadowActivity.IntentForResult select = nextForResult(Shadows.shadowOf(withdraw), BankAccManageActivity.class);
        assertNotNull(select);
        BankAccManageActivity accounts = Robolectric.buildActivity(BankAccManageActivity.class, select.intent).setup().get();
        StandIn.await(() -> accounts.mRecyclerView.getAdapter().getItemCount() == 1);
        accounts.mRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        accounts.mRecyclerView.layout(0, 0, 1080, 1920);
        accounts.mRecyclerView.getChildAt(0).findViewById(R.id.vRoot).performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(accounts).getResultCode());
        // Pausing before the result and resuming after follows the platform order, where
        // onActivityResult comes before onResume. Work done on resume then sees the chosen
        // account.
        controller.pause();
        Shadows.shadowOf(withdraw).receiveResult(select.intent, Activity.RESULT_OK, Shadows.shadowOf(accounts).getResultIntent());
        controller.resume();
        ShadowLooper.idleMainLooper();
        assertEquals("Demo Bank", withdraw.bankName.getText().toString());
    }

    /**
     * Consumes started-for-result intents in order and returns the first whose target class
     * matches, or null. Intents skipped along the way are gone for later calls.
     */
    private static ShadowActivity.IntentForResult nextForResult(ShadowActivity shadow, Class<?> screen) {
        ShadowActivity.IntentForResult next;
        while ((next = shadow.getNextStartedActivityForResult()) != null) {
            if (screen.getName().equals(next.intent.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** Clicks a view (ButterKnife's debounce reset so quick test clicks all count). */
    private static void click(View view) throws Exception {
        // enabled is static, so setBoolean takes null. Forcing it to true lets taps that follow
        // each other quickly all register, and idling runs the work each tap posted.
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

}
