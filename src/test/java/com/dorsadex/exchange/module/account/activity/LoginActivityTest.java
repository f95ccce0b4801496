/*
 * Each test reaches LoginActivity the way a user would: MainActivity is built, its login button is
 * tapped, and the activity is built from the recorded intent. The test then fills in the email and
 * password fields. One test expects the activity to finish with a stored member and access token
 * and the safety guide opened next. Another expects the server's error toast and no session, and a
 * third checks that a malformed password keeps the button disabled. Teardown logs out so that no
 * session carries over into the next test.
 */
package com.dorsadex.exchange.module.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.module.main.activity.MainActivity;
import com.dorsadex.exchange.module.safe.activity.SafetyGuideActivity;
import com.dorsadex.exchange.prefs.SecurePrefs;
import com.dorsadex.exchange.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Log in from the Home login button: captcha stand-in, POST v1/login, the member stored, the
 * safety guide opened.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private StandIn standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = new StandIn();
    }

    @After
    public void stopStandIn() {
        MemberSession.getInstance().logout();
        standIn.stop();
    }

    /** Opens LoginActivity the way the Home tab's login button does. */
    private LoginActivity openLoginFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks posted on the main looper during setup before the login button is tapped.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.login_btn).performClick();
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    /**
     * The InputItemView wraps an EditText; setText fires that EditText's text watchers just as
     * typing would.
     */
    private static void type(LoginActivity login, int id, String text) {
        ((InputItemView) login.findViewById(id)).getEditText().setText(text);
    }

    @Test
    public void homeLoginButtonSignsInAndOpensTheSafetyGuide() throws Exception {
        LoginActivity login = openLoginFromHome();
        type(login, R.id.input_email, StandIn.DEMO_EMAIL);
        type(login, R.id.input_pwd, StandIn.DEMO_PASSWORD);
        View button = login.findViewById(R.id.btn_login);
        // The button is enabled only after both fields pass the form checks; the last test shows
        // that a short password keeps it off.
        assertTrue(button.isEnabled());
        button.performClick();

        // A successful login finishes the activity, so isFinishing marks the point at which the
        // server's answer has been handled.
        StandIn.await(login::isFinishing);
        assertTrue(MemberSession.getInstance().isLoggedIn());
        assertEquals(StandIn.DEMO_EMAIL, MemberSession.getInstance().getMember().getEmail());
        assertFalse(SecurePrefs.getAccessToken().isEmpty());
        // The guide's intent is recorded on the login activity's shadow, not on the application's.
        Intent guide = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(SafetyGuideActivity.class.getName(), guide.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysLoggedOut() throws Exception {
        LoginActivity login = openLoginFromHome();
        type(login, R.id.input_email, StandIn.DEMO_EMAIL);
        type(login, R.id.input_pwd, "Wrong1234!");
        login.findViewById(R.id.btn_login).performClick();

        // The test waits for the exact text the server returns; the toast shows it unchanged.
        StandIn.await(() -> "Incorrect e-mail or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(MemberSession.getInstance().isLoggedIn());
    }

    @Test
    public void badlyFormedPasswordKeepsTheButtonDisabled() throws Exception {
        LoginActivity login = openLoginFromHome();
        type(login, R.id.input_email, StandIn.DEMO_EMAIL);
        type(login, R.id.input_pwd, "short");

        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
    }
}
