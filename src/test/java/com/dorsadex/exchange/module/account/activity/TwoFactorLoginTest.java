/*
 * Drives a login that needs a second factor, under Robolectric against a StandIn server. Home's
 * login button opens LoginActivity, the guard member's e-mail and password are typed, and the
 * login click must start AppTwoFactorActivity for a result instead of signing in. Each test builds
 * that screen from the captured intent, types a code, waits for it to finish, and passes its
 * result back to the login screen by hand; only then does MemberSession report a member. Setup and
 * teardown reset the static click debounce, the session and the push client, so no test inherits
 * another's state.
 */
package com.dorsadex.exchange.module.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.module.global.widget.InputTimerItemView;
import com.dorsadex.exchange.module.main.activity.MainActivity;
import com.dorsadex.exchange.push.PusherClient;
import com.dorsadex.exchange.testing.StandIn;

import exchangeserver.AccountRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/**
 * Log in with a second factor: the seeded guard member has Google Authenticator and e-mail codes
 * on, so the login opens AppTwoFactorActivity on the Google page; the stand-in checks the code
 * (POST v1/auth/two_factors, e-mail codes sent by POST v1/two_factors) before the login completes.
 */
@RunWith(RobolectricTestRunner.class)
public class TwoFactorLoginTest {
    private StandIn standIn;

    /**
     * A debounce left disabled by an earlier test would swallow this test's first tap, so the
     * static flag is forced back to true. The null receiver works because the field is static.
     */
    @Before
    public void startStandIn() throws Exception {
        // butterknife's tap debounce is static and re-armed by a main-looper post.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        standIn = new StandIn();
    }

    /**
     * The session and the push client are reached through getInstance and outlive a single test,
     * so both are cleared before the server stops.
     */
    @After
    public void stopStandIn() {
        MemberSession.getInstance().logout();
        PusherClient.getInstance().disconnect();
        standIn.stop();
    }

    static final String GUARD_EMAIL = "guard@dorsadex.test";
    static final String GUARD_PASSWORD = "Guard1234!";
    /** The seeded member's authenticator secret (seed.json). */
    static final String GUARD_SECRET = "JBMRJ6EKCWZR0FQOGWITP2VPTILP1DCI";

    /** From Home's login button through the password: the screen asks for the second factor. */
    private LoginActivity loginUpToTheSecondFactor(ShadowActivity.IntentForResult[] verify) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.login_btn).performClick();
        // The click only records the start on the application, so the LoginActivity is built from
        // that captured intent.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((InputItemView) login.findViewById(R.id.input_email)).getEditText().setText(GUARD_EMAIL);
        ((InputItemView) login.findViewById(R.id.input_pwd)).getEditText().setText(GUARD_PASSWORD);
        ShadowActivity shadow = Shadows.shadowOf(login);
        // Home opened this screen for a result; that start is not the one looked for.
        while (shadow.getNextStartedActivityForResult() != null) {
            // All the work is in the condition: each call pops one recorded start until none
            // remain, so the first start found after the click is a new one.
            continue;
        }
        login.findViewById(R.id.btn_login).performClick();

        // Assigning verify[0] inside the lambda carries the captured start out of the lambda and
        // out of this helper.
        StandIn.await(() -> (verify[0] = shadow.getNextStartedActivityForResult()) != null);
        assertEquals(AppTwoFactorActivity.class.getName(), verify[0].intent.getComponent().getClassName());
        // The authenticator comes first when it is on.
        assertEquals(0, verify[0].intent.getIntExtra("type", -1));
        assertTrue(verify[0].intent.getBooleanExtra("isLogin", false));
        assertFalse(MemberSession.getInstance().isLoggedIn());
        return login;
    }

    /** Hands the second-factor screen's result back to the login screen. */
    private static void returnResult(LoginActivity login, ShadowActivity.IntentForResult verify, AppTwoFactorActivity twoFactor) {
        // Robolectric does not hand a finished activity's result back by itself. Once the result
        // shows success, its code and intent are copied from the two-factor shadow into the login
        // screen, and verify.intent ties them to the original request.
        ShadowActivity shadow = Shadows.shadowOf(twoFactor);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra("param_verify_success", false));
        Shadows.shadowOf(login).receiveResult(verify.intent, shadow.getResultCode(), shadow.getResultIntent());
    }

    @Test
    public void googleCodeAtLoginCompletesTheSignIn() throws Exception {
        ShadowActivity.IntentForResult[] verify = new ShadowActivity.IntentForResult[1];
        LoginActivity login = loginUpToTheSecondFactor(verify);

        AppTwoFactorActivity twoFactor = Robolectric.buildActivity(AppTwoFactorActivity.class, verify[0].intent).setup().get();
        ((InputItemView) twoFactor.findViewById(R.id.google_code_item_view)).getEditText().setText(StandIn.totp(GUARD_SECRET));
        // Nothing is clicked after typing, so the screen's own reaction to the code must end in
        // finishing; await polls until it does.
        StandIn.await(twoFactor::isFinishing);
        returnResult(login, verify[0], twoFactor);

        assertTrue(login.isFinishing());
        assertTrue(MemberSession.getInstance().isLoggedIn());
        assertEquals(GUARD_EMAIL, MemberSession.getInstance().getMember().getEmail());
    }

    @Test
    public void afterTheScreenIsRecreatedTheGoogleCodeStillCompletesTheSignIn() throws Exception {
        ShadowActivity.IntentForResult[] verify = new ShadowActivity.IntentForResult[1];
        LoginActivity login = loginUpToTheSecondFactor(verify);

        // recreated, as on a rotation: the pages come back from the saved state
        AppTwoFactorActivity twoFactor = Robolectric.buildActivity(AppTwoFactorActivity.class, verify[0].intent)
                .setup().recreate().get();
        // Runs what the recreated activity posted, so its restored pages exist before the code
        // field is looked up.
        ShadowLooper.idleMainLooper();
        ((InputItemView) twoFactor.findViewById(R.id.google_code_item_view)).getEditText().setText(StandIn.totp(GUARD_SECRET));
        StandIn.await(twoFactor::isFinishing);
        returnResult(login, verify[0], twoFactor);

        assertTrue(MemberSession.getInstance().isLoggedIn());
    }

    @Test
    public void aWrongGoogleCodeIsRefusedAndTheScreenStays() throws Exception {
        ShadowActivity.IntentForResult[] verify = new ShadowActivity.IntentForResult[1];
        LoginActivity login = loginUpToTheSecondFactor(verify);

        AppTwoFactorActivity twoFactor = Robolectric.buildActivity(AppTwoFactorActivity.class, verify[0].intent).setup().get();
        // Adding one and wrapping at a million gives a different six-digit code: 123456 becomes
        // 123457, and 999999 becomes 000000.
        String wrong = String.format("%06d", (Integer.parseInt(StandIn.totp(GUARD_SECRET)) + 1) % 1000000);
        ((InputItemView) twoFactor.findViewById(R.id.google_code_item_view)).getEditText().setText(wrong);

        // The refusal shows only as toast text, so the wait polls the latest toast.
        StandIn.await(() -> "Incorrect verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(twoFactor.isFinishing());
        assertFalse(login.isFinishing());
        assertFalse(MemberSession.getInstance().isLoggedIn());
    }

    @Test
    public void emailCodeAtLoginIsSentAndOnlyTheSentCodePasses() throws Exception {
        ShadowActivity.IntentForResult[] verify = new ShadowActivity.IntentForResult[1];
        LoginActivity login = loginUpToTheSecondFactor(verify);
        AppTwoFactorActivity twoFactor = Robolectric.buildActivity(AppTwoFactorActivity.class, verify[0].intent).setup().get();

        // Switch from the authenticator page to e-mail, and ask for a code.
        twoFactor.findViewById(R.id.two_auth_email_tv).performClick();
        ShadowLooper.idleMainLooper();
        // The code field is looked up in the view of the adapter's fragment at position 2, after
        // the click's page switch has run on the main looper.
        android.view.View emailPage = twoFactor.pagerAdapter.getFragment(2).getView();
        InputTimerItemView codeView = emailPage.findViewById(R.id.code_item_view);
        codeView.findViewById(R.id.item_send_code_tv).performClick();
        // Sending happens off the test thread, so the wait polls the server's store for the last
        // code kept under two_factor:email for this member.
        StandIn.await(() -> AccountRoutes.lastCode(standIn.server.store(), "two_factor:email", GUARD_EMAIL) != null);
        String code = AccountRoutes.lastCode(standIn.server.store(), "two_factor:email", GUARD_EMAIL);

        String wrong = String.format("%06d", (Integer.parseInt(code) + 1) % 1000000);
        codeView.getEditText().setText(wrong);
        StandIn.await(() -> "Incorrect verification code".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the screen open, so the right code can be typed into the same
        // field.
        assertFalse(twoFactor.isFinishing());

        codeView.getEditText().setText(code);
        StandIn.await(twoFactor::isFinishing);
        // The result names the factor that was used, showing that the e-mail code passed rather
        // than the authenticator.
        assertEquals("email", Shadows.shadowOf(twoFactor).getResultIntent().getStringExtra("type"));
        returnResult(login, verify[0], twoFactor);
        assertTrue(MemberSession.getInstance().isLoggedIn());
    }
}
