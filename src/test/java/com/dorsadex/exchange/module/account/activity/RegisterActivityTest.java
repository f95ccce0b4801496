/*
 * register() opens the register screen through the login screen's link and fills in email,
 * password and confirmation. It taps the user-confirm view, expects the register button to be
 * enabled, taps it, and waits for the next activity the screen starts. The code tests build
 * EmailCodeInputActivity from that intent and read the activation code straight from the server
 * store through AccountRoutes.activationCode. Before and after the code is entered, the account's
 * activated flag is read from the store's login result. Teardown logs out and stops the server.
 */
package com.dorsadex.exchange.module.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.testing.StandIn;

import exchangeserver.AccountRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Register from the login screen (captcha stand-in, POST v1/signup), then activate the account with
 * the e-mailed code (POST v1/activate).
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private static final String EMAIL = "new.user@dorsadex.test";
    private static final String PASSWORD = "Newuser123!";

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

    private static void type(Activity activity, int id, String text) {
        ((InputItemView) activity.findViewById(id)).getEditText().setText(text);
    }

    /** Opens the register screen from the login screen's register link. */
    private RegisterActivity openRegister() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen is built directly, not through MainActivity, because only its register
        // link is needed.
        login.findViewById(R.id.tv_register).performClick();
        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
    }

    private Intent register(String confirmation) throws Exception {
        RegisterActivity register = openRegister();
        type(register, R.id.email_item_view, EMAIL);
        type(register, R.id.pwd_item_view, PASSWORD);
        type(register, R.id.pwd2_item_view, confirmation);
        register.findViewById(R.id.tv_user_confirm).performClick();
        // The user-confirm view is tapped in every flow before the button is checked; idling runs
        // whatever that tap posted.
        ShadowLooper.idleMainLooper();
        assertTrue(register.findViewById(R.id.btn_register).isEnabled());
        register.findViewById(R.id.btn_register).performClick();

        ShadowActivity shadow = Shadows.shadowOf(register);
        // A one-slot array, because the lambda can only assign through an effectively final
        // reference; it keeps the intent found by the poll.
        Intent[] next = new Intent[1];
        StandIn.await(() -> (next[0] = shadow.getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void registerThenActivateWithTheMailedCode() throws Exception {
        Intent next = register(PASSWORD);
        assertEquals(EmailCodeInputActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isRegister", false));
        // Signing up alone leaves the account inactive, as the store's login result reports.
        assertFalse(standIn.server.store().login(EMAIL, PASSWORD).getBooleanValue("activated"));

        EmailCodeInputActivity codeInput = Robolectric.buildActivity(EmailCodeInputActivity.class, next).setup().get();
        String code = AccountRoutes.activationCode(standIn.server.store(), EMAIL);
        assertNotNull(code);
        EditText input = codeInput.findViewById(R.id.custom_input);
        for (char digit : code.toCharArray()) {
            input.append(String.valueOf(digit)); // typed one by one: the six cells take them all
        }

        StandIn.await(codeInput::isFinishing);
        // On success the code screen finishes, and its result intent holds isOk set to true.
        assertTrue(Shadows.shadowOf(codeInput).getResultIntent().getBooleanExtra("isOk", false));
        assertTrue(standIn.server.store().login(EMAIL, PASSWORD).getBooleanValue("activated"));
    }

    @Test
    public void wrongCodeShowsTheErrorAndLeavesTheAccountInactive() throws Exception {
        Intent next = register(PASSWORD);
        EmailCodeInputActivity codeInput = Robolectric.buildActivity(EmailCodeInputActivity.class, next).setup().get();
        String code = AccountRoutes.activationCode(standIn.server.store(), EMAIL);
        // Picks a six-digit string certain to differ from the real code: 000000, or 111111 when
        // the real code is 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        ((EditText) codeInput.findViewById(R.id.custom_input)).setText(wrong);

        // Setting all six digits at once still triggers the check; the server's refusal shows as
        // this toast, and the screen stays open.
        StandIn.await(() -> "The code is wrong or has expired".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(codeInput.isFinishing());
        assertFalse(standIn.server.store().login(EMAIL, PASSWORD).getBooleanValue("activated"));
    }

    @Test
    public void mismatchedConfirmationKeepsRegisterDisabled() {
        RegisterActivity register = openRegister();
        type(register, R.id.email_item_view, EMAIL);
        type(register, R.id.pwd_item_view, PASSWORD);
        type(register, R.id.pwd2_item_view, PASSWORD + "x");
        register.findViewById(R.id.tv_user_confirm).performClick();

        // A confirmation that differs by one character keeps the button disabled, even after the
        // user-confirm tap.
        assertFalse(register.findViewById(R.id.btn_register).isEnabled());
    }
}
