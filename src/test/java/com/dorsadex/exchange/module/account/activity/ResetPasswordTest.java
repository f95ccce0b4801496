/*
 * The tests go through the reset one screen at a time. Each activity is built from the intent its
 * predecessor recorded, and results are handed back with receiveResult because every activity is
 * built separately. Codes are read from the server store with AccountRoutes.lastCode, keyed by
 * purpose and email. Each finished reset is checked by logging in through canLogIn with both the
 * new and the old password. Setup switches butterknife's debounce back on before each test, and
 * teardown logs out and disconnects PusherClient.
 */
package com.dorsadex.exchange.module.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.account.fragment.ResetPwdTwoFactorEmailFragment;
import com.dorsadex.exchange.module.account.fragment.ResetPwdTwoFactorGoogleFragment;
import com.dorsadex.exchange.module.account.fragment.ResetPwdTwoFactorPhoneFragment;
import com.dorsadex.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.module.global.widget.InputTimerItemView;
import com.dorsadex.exchange.module.main.activity.MainActivity;
import com.dorsadex.exchange.push.PusherClient;
import com.dorsadex.exchange.testing.StandIn;

import androidx.fragment.app.Fragment;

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

import java.util.concurrent.TimeUnit;

/**
 * Reset a forgotten password from the login screen: the e-mailed code (POST v1/forget_password,
 * v1/forget_password_code_email), the new password (v1/reset_forget_password_email), with the
 * second factor first when the member has it on, then back to login.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    private static final String NEW_PASSWORD = "Fresh5678!";
    private static final String PHONE_EMAIL = "phone@dorsadex.test";

    private StandIn standIn;
    /**
     * Set by confirmNewPassword and read by enterSentCode, so the second-factor result goes back
     * to the same step 2 along with the intent that opened the screen.
     */
    private ResetPwdStep2Activity step2;
    private Intent verify;

    @Before
    public void startStandIn() throws Exception {
        // butterknife's tap debounce is static and re-armed by a main-looper post.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        standIn = new StandIn();
    }

    @After
    public void stopStandIn() {
        MemberSession.getInstance().logout();
        PusherClient.getInstance().disconnect();
        standIn.stop();
    }

    /** A tap; butterknife ignores further taps until the main looper has run once. */
    private static void click(View view) {
        view.performClick();
        // Idling runs the post that re-arms the debounce, so the next click() is not swallowed.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText input(Activity activity, int id) {
        return ((InputItemView) activity.findViewById(id)).getEditText();
    }

    /** The next activity started (for a result or not) of this class; others started meanwhile are passed over. */
    private static Intent nextStarted(Activity from, Class<?> type, boolean forResult) throws Exception {
        ShadowActivity shadow = Shadows.shadowOf(from);
        Intent[] found = new Intent[1];
        // Each poll drains recorded starts until it finds one for the wanted class; starts for
        // other classes are discarded and cannot be found by a later call.
        StandIn.await(() -> {
            Intent next;
            while ((next = forResult ? resultIntent(shadow.getNextStartedActivityForResult())
                    : shadow.getNextStartedActivity()) != null) {
                if (type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static Intent resultIntent(ShadowActivity.IntentForResult started) {
        // Returns null when the for-result queue is empty, which ends the caller's loop.
        return started == null ? null : started.intent;
    }

    /** Home's login button, then "forgot password": the first reset step. */
    private ResetPwdStep1Activity openResetFromLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.login_btn).performClick();
        Intent loginIntent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        // Empties the login screen's for-result queue, so that nextStarted below can only find the
        // start caused by the forgot-password tap.
        while (Shadows.shadowOf(login).getNextStartedActivityForResult() != null) {
            continue;
        }
        click(login.findViewById(R.id.tv_forget_pwd));
        return Robolectric.buildActivity(ResetPwdStep1Activity.class,
                nextStarted(login, ResetPwdStep1Activity.class, true)).setup().get();
    }

    /** Step 1 for this e-mail: the captcha, the e-mailed code asked for, the code screen opened. */
    private EmailCodeInputActivity requestCode(ResetPwdStep1Activity step1, String email) throws Exception {
        input(step1, R.id.email_item_view).setText(email);
        click(step1.findViewById(R.id.submit_btn));
        Intent codeIntent = nextStarted(step1, EmailCodeInputActivity.class, true);
        // The default of true makes this fail when the extra is missing, so the reset flow must
        // pass false explicitly.
        assertFalse(codeIntent.getBooleanExtra("isRegister", true));
        // The server store must already hold a forget_password code for this email before the code
        // screen is used.
        assertNotNull(AccountRoutes.lastCode(standIn.server.store(), "forget_password", email));
        return Robolectric.buildActivity(EmailCodeInputActivity.class, codeIntent).setup().get();
    }

    /** Types the e-mailed code; its result takes step 1 on to step 2. */
    private ResetPwdStep2Activity enterCode(ResetPwdStep1Activity step1, EmailCodeInputActivity codeScreen, String email) throws Exception {
        ((EditText) codeScreen.findViewById(R.id.custom_input))
                .setText(AccountRoutes.lastCode(standIn.server.store(), "forget_password", email));
        // Entering the full code finishes the screen once the server accepts it.
        StandIn.await(codeScreen::isFinishing);
        ShadowActivity shadow = Shadows.shadowOf(codeScreen);
        // The code screen's result is handed to step 1 by hand; step 1 then finishes and starts
        // step 2.
        Shadows.shadowOf(step1).receiveResult(new Intent(step1, EmailCodeInputActivity.class),
                shadow.getResultCode(), shadow.getResultIntent());
        assertTrue(step1.isFinishing());
        return Robolectric.buildActivity(ResetPwdStep2Activity.class,
                nextStarted(step1, ResetPwdStep2Activity.class, false)).setup().get();
    }

    private static void typeNewPassword(ResetPwdStep2Activity step2, String password, String confirmation) {
        input(step2, R.id.pwd_item_view).setText(password);
        input(step2, R.id.pwd2_item_view).setText(confirmation);
    }

    private static boolean canLogIn(String email, String password) throws Exception {
        // A null result counts as a refused login; the two-factor test relies on the same null for
        // the old password.
        return StandIn.call(MobileApi.instance.login(email, password, "captcha", "", 3)) != null;
    }

    @Test
    public void forgottenPasswordIsResetByTheEmailedCodeAndLoginOpens() throws Exception {
        ResetPwdStep1Activity step1 = openResetFromLogin();
        EmailCodeInputActivity codeScreen = requestCode(step1, StandIn.DEMO_EMAIL);
        ResetPwdStep2Activity step2 = enterCode(step1, codeScreen, StandIn.DEMO_EMAIL);

        typeNewPassword(step2, NEW_PASSWORD, NEW_PASSWORD);
        click(step2.findViewById(R.id.confirm_btn));
        ResetPwdSuccessActivity success = Robolectric.buildActivity(ResetPwdSuccessActivity.class,
                nextStarted(step2, ResetPwdSuccessActivity.class, false)).setup().get();
        assertTrue(step2.isFinishing());

        click(success.findViewById(R.id.next_btn));
        assertNotNull(nextStarted(success, LoginActivity.class, false));
        assertTrue(success.isFinishing());
        assertTrue(canLogIn(StandIn.DEMO_EMAIL, NEW_PASSWORD));
        // The old password must stop working, which shows the stored password was replaced.
        assertFalse(canLogIn(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD));
    }

    @Test
    public void aWrongEmailCodeOrAMismatchedConfirmationStopsTheReset() throws Exception {
        ResetPwdStep1Activity step1 = openResetFromLogin();
        EmailCodeInputActivity codeScreen = requestCode(step1, StandIn.DEMO_EMAIL);
        String code = AccountRoutes.lastCode(standIn.server.store(), "forget_password", StandIn.DEMO_EMAIL);
        ((EditText) codeScreen.findViewById(R.id.custom_input))
                .setText(String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        // The real code plus one, modulo 1000000 and padded to six digits (123456 becomes 123457,
        // 999999 becomes 000000), always differs from the real code; the server's refusal appears
        // as this toast.
        StandIn.await(() -> "The code is wrong or has expired".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(codeScreen.isFinishing());

        ((EditText) codeScreen.findViewById(R.id.custom_input)).setText("");
        // enterCode then sets the real code, which the server still accepts after one wrong
        // attempt.
        ResetPwdStep2Activity step2 = enterCode(step1, codeScreen, StandIn.DEMO_EMAIL);
        typeNewPassword(step2, NEW_PASSWORD, NEW_PASSWORD + "x");
        // A confirmation one character off disables confirm and shows the mismatch error under the
        // second field; no reset is sent, so the old password still works.
        assertFalse(step2.findViewById(R.id.confirm_btn).isEnabled());
        TextView error = step2.findViewById(R.id.pwd2_item_view).findViewById(R.id.item_input_error);
        assertEquals(step2.getString(R.string.error_password_confirm), error.getText().toString());
        assertTrue(canLogIn(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD));
    }

    @Test
    public void withTwoFactorsOnTheGoogleCodeIsNeededBeforeTheReset() throws Exception {
        // The member, its password and its authenticator secret come from TwoFactorLoginTest, so
        // both tests use the same account.
        String email = TwoFactorLoginTest.GUARD_EMAIL;
        ResetPwdStep1Activity step1 = openResetFromLogin();
        ResetPwdStep2Activity step2 = enterCode(step1, requestCode(step1, email), email);
        typeNewPassword(step2, NEW_PASSWORD, NEW_PASSWORD);

        // A wrong authenticator code: the stand-in refuses the reset and step 2 stays.
        click(step2.findViewById(R.id.confirm_btn));
        Intent verify = nextStarted(step2, ResetPwdTwoFactorActivity.class, true);
        ResetPwdTwoFactorActivity twoFactor = Robolectric.buildActivity(ResetPwdTwoFactorActivity.class, verify).setup().get();
        // StandIn.totp gives the current authenticator code; plus one modulo 1000000, padded
        // (042117 becomes 042118), gives a wrong code of the same length.
        String good = StandIn.totp(TwoFactorLoginTest.GUARD_SECRET);
        input(twoFactor, R.id.google_code_item_view).setText(String.format("%06d", (Integer.parseInt(good) + 1) % 1000000));
        // Six digits are enough for the screen to finish with its result; the code is checked only
        // when step 2 sends the reset.
        assertTrue(twoFactor.isFinishing());
        // Delivering the result by hand makes step 2 send the reset with the code it carries.
        Shadows.shadowOf(step2).receiveResult(verify, Shadows.shadowOf(twoFactor).getResultCode(),
                Shadows.shadowOf(twoFactor).getResultIntent());
        StandIn.await(() -> "Incorrect verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(step2.isFinishing());
        // The refused reset leaves the original password working.
        assertTrue(canLogIn(email, TwoFactorLoginTest.GUARD_PASSWORD));

        // Confirm is tapped again on the same step 2, which opens a fresh second-factor screen.
        click(step2.findViewById(R.id.confirm_btn));
        verify = nextStarted(step2, ResetPwdTwoFactorActivity.class, true);
        twoFactor = Robolectric.buildActivity(ResetPwdTwoFactorActivity.class, verify).setup().get();
        input(twoFactor, R.id.google_code_item_view).setText(StandIn.totp(TwoFactorLoginTest.GUARD_SECRET));
        Shadows.shadowOf(step2).receiveResult(verify, Shadows.shadowOf(twoFactor).getResultCode(),
                Shadows.shadowOf(twoFactor).getResultIntent());
        assertNotNull(nextStarted(step2, ResetPwdSuccessActivity.class, false));
        assertTrue(canLogIn(email, NEW_PASSWORD));
        // The old password now returns no member.
        assertNull(StandIn.call(MobileApi.instance.login(email, TwoFactorLoginTest.GUARD_PASSWORD, "captcha", "", 3)));
    }

    /** The reset up to step 2's confirm for this member: the second-factor screen it opens. */
    private ResetPwdTwoFactorActivity confirmNewPassword(String email) throws Exception {
        ResetPwdStep1Activity step1 = openResetFromLogin();
        step2 = enterCode(step1, requestCode(step1, email), email);
        typeNewPassword(step2, NEW_PASSWORD, NEW_PASSWORD);
        click(step2.findViewById(R.id.confirm_btn));
        verify = nextStarted(step2, ResetPwdTwoFactorActivity.class, true);
        return Robolectric.buildActivity(ResetPwdTwoFactorActivity.class, verify).setup().get();
    }

    /**
     * Returns the view of the first fragment of the given class in the support fragment manager;
     * the AssertionError names the page that was expected.
     */
    private static View page(ResetPwdTwoFactorActivity twoFactor, Class<? extends Fragment> type) {
        for (Fragment fragment : twoFactor.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /** Types the code sent for this factor on its page; the full code closes the screen and step 2 resets. */
    private void enterSentCode(ResetPwdTwoFactorActivity twoFactor, View page, String type, String email) throws Exception {
        // The store records the code under forget_2fa:sms or forget_2fa:email; waiting for it
        // ensures the send has reached the server before the code is typed.
        StandIn.await(() -> AccountRoutes.lastCode(standIn.server.store(), "forget_2fa:" + type, email) != null);
        ((InputTimerItemView) page.findViewById(R.id.code_item_view)).getEditText()
                .setText(AccountRoutes.lastCode(standIn.server.store(), "forget_2fa:" + type, email));
        // Typing the full code finishes the screen at once, with no further tap.
        assertTrue(twoFactor.isFinishing());
        Shadows.shadowOf(step2).receiveResult(verify, Shadows.shadowOf(twoFactor).getResultCode(),
                Shadows.shadowOf(twoFactor).getResultIntent());
        assertNotNull(nextStarted(step2, ResetPwdSuccessActivity.class, false));
    }

    @Test
    public void withTheSmsFactorTheTextedCodeIsNeededBeforeTheReset() throws Exception {
        ResetPwdTwoFactorActivity twoFactor = confirmNewPassword(PHONE_EMAIL);
        // The SMS page runs the captcha and has the code texted by itself, 500 ms after it opens.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        enterSentCode(twoFactor, page(twoFactor, ResetPwdTwoFactorPhoneFragment.class), "sms", PHONE_EMAIL);
        assertTrue(canLogIn(PHONE_EMAIL, NEW_PASSWORD));
        // Phone1234! is this member's old password and must no longer work.
        assertFalse(canLogIn(PHONE_EMAIL, "Phone1234!"));
    }

    @Test
    public void withTheEmailFactorChosenTheEmailedCodeIsNeededBeforeTheReset() throws Exception {
        String email = TwoFactorLoginTest.GUARD_EMAIL;
        ResetPwdTwoFactorActivity twoFactor = confirmNewPassword(email);
        // For this member the Google page is shown first; its email_type_tv switches to the e-mail
        // page.
        click(page(twoFactor, ResetPwdTwoFactorGoogleFragment.class).findViewById(R.id.email_type_tv));
        View page = page(twoFactor, ResetPwdTwoFactorEmailFragment.class);
        // Unlike the SMS page, the e-mail page sends its code only when its send view inside
        // code_item_view is tapped.
        click(page.findViewById(R.id.code_item_view).findViewById(R.id.item_send_code_tv));
        enterSentCode(twoFactor, page, "email", email);
        assertTrue(canLogIn(email, NEW_PASSWORD));
        assertFalse(canLogIn(email, TwoFactorLoginTest.GUARD_PASSWORD));
    }
}
