/*
 * Drives the security centre's screens in Robolectric against a StandIn server. Each test logs in,
 * builds SafeCenterActivity or a child screen, and taps rows and buttons. It then follows the
 * intents those screens start, builds each started activity from its intent, and hands results
 * back with receiveResult, as the system would. Outcomes are checked twice: in the UI (finishing,
 * toasts, shown text) and on the server, by fresh API calls through StandIn.call or by login
 * attempts. Setup re-arms butterknife's static tap debounce, and teardown logs out, disconnects
 * push and stops the server, so no session or connection carries into the next test.
 */
package com.dorsadex.exchange.module.safe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.account.activity.AppTwoFactorActivity;
import com.dorsadex.exchange.module.account.activity.ResetPwdSuccessActivity;
import com.dorsadex.exchange.module.bean.AreaCode;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.module.global.activity.WebViewActivity;
import com.dorsadex.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.module.global.widget.InputPhoneItemView;
import com.dorsadex.exchange.module.global.widget.InputTimerItemView;
import com.dorsadex.exchange.module.kyc.activity.KYCSelectCountryActivity;
import com.dorsadex.exchange.module.setting.widget.SettingItemView;
import com.dorsadex.exchange.push.PusherClient;
import com.dorsadex.exchange.testing.StandIn;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

import exchangeserver.AccountRoutes;
import exchangeserver.SecurityRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The security centre's factor and password screens against the stand-in: changing the login
 * password (POST v1/reset_password, behind the second factor when it is on), turning Google
 * Authenticator off, binding and unbinding the e-mail factor by a sent code (verify_two_factor,
 * confirm_two_factor), and unbinding Telegram.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityFactorsTest {
    /**
     * The guard member is used wherever a second factor must already be on. The Google-off test
     * shows it has both Google Authenticator and the e-mail factor.
     */
    private static final String GUARD_EMAIL = "guard@dorsadex.test";
    private static final String GUARD_PASSWORD = "Guard1234!";
    /** The seeded guard member's authenticator secret (seed.json). */
    private static final String GUARD_SECRET = "JBMRJ6EKCWZR0FQOGWITP2VPTILP1DCI";
    /**
     * The password the change tests set. Success is proven only by a fresh login with it
     * succeeding and the old one failing.
     */
    private static final String NEW_PASSWORD = "Fresh5678!";

    private StandIn standIn;

    @Before
    public void startStandIn() throws Exception {
        // butterknife's tap debounce is static and re-armed by a main-looper post.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        // getDeclaredField plus setAccessible lets the reflective write reach the field whatever
        // its access modifier. The null target works because the field is static.
        enabled.setAccessible(true);
        // Forcing it back to true means a tap disabled by the previous test's last click, whose
        // re-enable post never ran, cannot swallow this test's first tap.
        enabled.setBoolean(null, true);
        // A fresh instance per test. The first test changes the demo password, yet later tests
        // still log in with StandIn.DEMO_PASSWORD.
        standIn = new StandIn();
    }

    @After
    public void stopStandIn() {
        // MemberSession and PusherClient are process-wide singletons. Without these calls, the
        // next test would start logged in as this test's member with a live push connection.
        MemberSession.getInstance().logout();
        PusherClient.getInstance().disconnect();
        // Stopped last, so the logout and disconnect above still run while the server is up.
        standIn.stop();
    }

    @Test
    public void changingTheLoginPasswordEndsTheSessionAndShowsTheSuccessScreen() throws Exception {
        logIn(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD);
        SafeCenterActivity centre = Robolectric.buildActivity(SafeCenterActivity.class).setup().get();
        click(centre.findViewById(R.id.modify_pwd_view));
        // True because the centre starts the password screen for a result. That result is handed
        // back at the receiveResult call below, which is what makes the centre react.
        Intent modifyIntent = nextStarted(centre, ModifyPwdActivity.class, true);
        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class, modifyIntent).setup().get();

        input(modify, R.id.old_pwd).setText(StandIn.DEMO_PASSWORD);
        input(modify, R.id.pwd).setText(NEW_PASSWORD);
        // A confirmation one character off must keep the confirm button disabled. The check is
        // made before the matching text is typed.
        input(modify, R.id.pwd2).setText(NEW_PASSWORD + "x");
        assertFalse(modify.findViewById(R.id.confirm_btn).isEnabled());
        input(modify, R.id.pwd2).setText(NEW_PASSWORD);
        click(modify.findViewById(R.id.confirm_btn));

        // The reset request completes off the test thread, so the test polls until the screen
        // finishes instead of asserting at once.
        StandIn.await(modify::isFinishing);
        assertFalse(MemberSession.getInstance().isLoggedIn());
        ShadowActivity shadow = Shadows.shadowOf(modify);
        // Returns the password screen's result code and intent to the centre. In response, the
        // centre opens the success screen with isModify set and finishes itself.
        Shadows.shadowOf(centre).receiveResult(modifyIntent, shadow.getResultCode(), shadow.getResultIntent());
        Intent success = nextStarted(centre, ResetPwdSuccessActivity.class, false);
        assertTrue(success.getBooleanExtra("isModify", false));
        assertTrue(centre.isFinishing());
        // Both logins go straight to the server, so they prove the change was stored and not only
        // shown.
        assertTrue(canLogIn(StandIn.DEMO_EMAIL, NEW_PASSWORD));
        assertFalse(canLogIn(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD));
    }

    @Test
    public void withTwoFactorsOnThePasswordChangeNeedsTheRightGoogleCode() throws Exception {
        logIn(GUARD_EMAIL, GUARD_PASSWORD);
        // Built without an intent, so this screen has no caller waiting for its result.
        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        input(modify, R.id.old_pwd).setText(GUARD_PASSWORD);
        input(modify, R.id.pwd).setText(NEW_PASSWORD);
        input(modify, R.id.pwd2).setText(NEW_PASSWORD);
        // as after a restart: only the stored member is left
        MemberSession.getInstance().setMember(null);

        // The authenticator code valid now for the guard's secret, computed by StandIn.
        String good = StandIn.totp(GUARD_SECRET);
        // First a wrong code, then the right one. The wrong code is the good one plus one, wrapped
        // to six digits so it can never equal the good code: a good 999999 gives 1000000 % 1000000
        // = 0, typed as 000000.
        for (String code : new String[]{String.format("%06d", (Integer.parseInt(good) + 1) % 1000000), good}) {
            click(modify.findViewById(R.id.confirm_btn));
            // Every confirm tap opens a fresh second-factor screen for a result, so each pass of
            // the loop builds its own verify activity.
            Intent verifyIntent = nextStarted(modify, AppTwoFactorActivity.class, true);
            AppTwoFactorActivity verify = Robolectric.buildActivity(AppTwoFactorActivity.class, verifyIntent).setup().get();
            input(verify, R.id.google_code_item_view).setText(code);
            // Typing the code alone finishes the verify screen, with no button tap. The server
            // check happens only after the result reaches the password screen.
            assertTrue(verify.isFinishing());
            Shadows.shadowOf(modify).receiveResult(verifyIntent, Shadows.shadowOf(verify).getResultCode(),
                    Shadows.shadowOf(verify).getResultIntent());
            // For the wrong code, the server's rejection must show as a toast, the password screen
            // must stay open, and the old password must still work.
            if (!code.equals(good)) {
                StandIn.await(() -> "Incorrect verification code".equals(ShadowToast.getTextOfLatestToast()));
                assertFalse(modify.isFinishing());
                assertTrue(canLogIn(GUARD_EMAIL, GUARD_PASSWORD));
            }
        }
        StandIn.await(modify::isFinishing);
        assertTrue(canLogIn(GUARD_EMAIL, NEW_PASSWORD));
    }

    @Test
    public void backingOutOfTheSecondFactorLeavesThePasswordScreenUsable() throws Exception {
        logIn(GUARD_EMAIL, GUARD_PASSWORD);
        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        input(modify, R.id.old_pwd).setText(GUARD_PASSWORD);
        input(modify, R.id.pwd).setText(NEW_PASSWORD);
        input(modify, R.id.pwd2).setText(NEW_PASSWORD);
        click(modify.findViewById(R.id.confirm_btn));
        Intent verifyIntent = nextStarted(modify, AppTwoFactorActivity.class, true);
        AppTwoFactorActivity verify = Robolectric.buildActivity(AppTwoFactorActivity.class, verifyIntent).setup().get();

        ((CustomTitleBar) verify.findViewById(R.id.custom_title_bar)).getTitleBarLeftBtn().performClick();
        // Passes back whatever result the backed-out screen set, as the system would on return.
        Shadows.shadowOf(modify).receiveResult(verifyIntent, Shadows.shadowOf(verify).getResultCode(),
                Shadows.shadowOf(verify).getResultIntent());

        // no loading dialog is left over the screen, and the password is unchanged
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            // A dialog's context may be a wrapper, such as a themed one, around its activity.
            // Unwrapping until an Activity is reached tells whether this dialog belongs to the
            // password screen.
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            // Dialogs shown over other activities, or already dismissed, are allowed. Only a
            // showing dialog owned by the password screen fails the test.
            assertFalse(owner == modify && dialog.isShowing());
        }
        assertTrue(canLogIn(GUARD_EMAIL, GUARD_PASSWORD));
    }

    @Test
    public void googleAuthenticatorIsTurnedOffWithPasswordAndCode() throws Exception {
        logIn(GUARD_EMAIL, GUARD_PASSWORD);
        SafeCenterActivity centre = Robolectric.buildActivity(SafeCenterActivity.class).setup().get();
        click(centre.findViewById(R.id.google_verify_item_view));
        DisableVerifyGoogleActivity disable = Robolectric.buildActivity(DisableVerifyGoogleActivity.class,
                nextStarted(centre, DisableVerifyGoogleActivity.class, false)).setup().get();

        // No submit tap follows. The screen sends the request once both fields are filled, which
        // the await on finishing below relies on.
        input(disable, R.id.pwdItemView).setText(GUARD_PASSWORD);
        input(disable, R.id.codeItemView).setText(StandIn.totp(GUARD_SECRET));

        StandIn.await(disable::isFinishing);
        // The locally held member is updated as well as the server, so the centre would show the
        // change without a reload.
        assertFalse(MemberSession.getInstance().getMember().isApp_two_factor());
        Members server = StandIn.call(MobileApi.instance.getAccountInfo());
        assertFalse(server.isApp_two_factor());
        // The e-mail factor is still on.
        assertTrue(server.isTwo_factors());
    }

    @Test
    public void emailFactorIsBoundAndUnboundBySentCodesAndTheLastFactorCanGo() throws Exception {
        logIn(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD);
        SafeCenterActivity centre = Robolectric.buildActivity(SafeCenterActivity.class).setup().get();
        click(centre.findViewById(R.id.email_verify_item_view));
        EnableVerifyEmailActivity enable = Robolectric.buildActivity(EnableVerifyEmailActivity.class,
                nextStarted(centre, EnableVerifyEmailActivity.class, false)).setup().get();

        // A second address, distinct from the login e-mail.
        input(enable, R.id.email_item).setText("second.demo@dorsadex.test");
        InputTimerItemView codeView = enable.findViewById(R.id.input_timer_item);
        click(codeView.findViewById(R.id.item_send_code_tv));
        // The code is stored under the purpose and the member's login e-mail, not under the new
        // address it was sent to.
        String code = awaitCode("verify:email", StandIn.DEMO_EMAIL);
        // Same wrap-around wrong code as in the password test. Filling the field submits it, and
        // the toast shows the rejection.
        codeView.getEditText().setText(String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        StandIn.await(() -> "Incorrect verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(enable.isFinishing());
        // Replacing the text with the right code submits again. The same screen then finishes.
        codeView.getEditText().setText(code);
        StandIn.await(enable::isFinishing);

        Members bound = StandIn.call(MobileApi.instance.getAccountInfo());
        assertTrue(bound.isEmail_two_factor());
        assertTrue(bound.isTwo_factors());
        // The server returns the bound address masked. The disable screen later shows the same
        // masked text.
        assertEquals("se***@dorsadex.test", bound.getMasked_two_factor_email());

        // Unbinding it again: it is the member's only factor, which the app lets go.
        MemberSession.getInstance().setMember(bound);
        centre = Robolectric.buildActivity(SafeCenterActivity.class).setup().get();
        click(centre.findViewById(R.id.email_verify_item_view));
        DisableVerifyEmailActivity disable = Robolectric.buildActivity(DisableVerifyEmailActivity.class,
                nextStarted(centre, DisableVerifyEmailActivity.class, false)).setup().get();
        assertEquals("se***@dorsadex.test", input(disable, R.id.emailItemView).getText().toString());
        input(disable, R.id.emailPwdItemView).setText(StandIn.DEMO_PASSWORD);
        InputTimerItemView unbindCode = disable.findViewById(R.id.inputTimerItemView);
        click(unbindCode.findViewById(R.id.item_send_code_tv));
        // The earlier bind code is excluded, so an old code still in the store is not mistaken for
        // the newly sent unbind code.
        unbindCode.getEditText().setText(awaitCode("verify:email", StandIn.DEMO_EMAIL, code));
        StandIn.await(disable::isFinishing);

        Members unbound = StandIn.call(MobileApi.instance.getAccountInfo());
        assertFalse(unbound.isEmail_two_factor());
        assertFalse(unbound.isTwo_factors());
    }

    @Test
    public void smsFactorIsBoundForThePickedCountryAndUnboundWithThePassword() throws Exception {
        logIn(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD);
        SafeCenterActivity centre = Robolectric.buildActivity(SafeCenterActivity.class).setup().get();
        click(centre.findViewById(R.id.phone_verify_item_view));
        EnableVerifyPhoneActivity enable = Robolectric.buildActivity(EnableVerifyPhoneActivity.class,
                nextStarted(centre, EnableVerifyPhoneActivity.class, false)).setup().get();

        // The country picker: the first country listed.
        InputPhoneItemView phone = enable.findViewById(R.id.phone_item);
        click(phone.getCountryIv());
        Intent pickerIntent = nextStarted(enable, KYCSelectCountryActivity.class, true);
        KYCSelectCountryActivity picker = Robolectric.buildActivity(KYCSelectCountryActivity.class, pickerIntent).setup().get();
        androidx.recyclerview.widget.RecyclerView list = picker.findViewById(R.id.recyclerview);
        // The country list loads asynchronously, so the test waits for its first row before
        // reading it.
        StandIn.await(() -> list.getChildCount() > 0);
        View first = list.getChildAt(0);
        // Each row carries its AreaCode as the view tag. The chosen country is read from there to
        // check the dialling code later.
        AreaCode area = (AreaCode) first.getTag();
        first.performClick();
        assertTrue(picker.isFinishing());
        // The picker's result carries the chosen country back to the phone form, which shows its
        // dial code in the left text.
        Shadows.shadowOf(enable).receiveResult(pickerIntent, Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());
        assertEquals(area.getDial_code(), phone.getLeftTv().getText().toString());

        phone.getEditText().setText("1701234567");
        InputTimerItemView codeView = enable.findViewById(R.id.input_timer_item_view);
        click(codeView.findViewById(R.id.item_send_code_tv));
        // SMS codes are also filed under the member's login e-mail, with the purpose telling them
        // apart from e-mail codes.
        String code = awaitCode("verify:sms", StandIn.DEMO_EMAIL);
        codeView.getEditText().setText(code);
        StandIn.await(enable::isFinishing);

        Members bound = StandIn.call(MobileApi.instance.getAccountInfo());
        assertTrue(bound.isSms_two_factor());

        // As in the e-mail test, the centre must see the SMS factor on to open the disable screen.
        MemberSession.getInstance().setMember(bound);
        centre = Robolectric.buildActivity(SafeCenterActivity.class).setup().get();
        click(centre.findViewById(R.id.phone_verify_item_view));
        DisableVerifyPhoneActivity disable = Robolectric.buildActivity(DisableVerifyPhoneActivity.class,
                nextStarted(centre, DisableVerifyPhoneActivity.class, false)).setup().get();
        // The bound phone, masked, with the picked country's dialling code.
        assertEquals(area.getDial_code() + " ****4567", input(disable, R.id.phone_item).getText().toString());
        input(disable, R.id.pwd_item).setText(StandIn.DEMO_PASSWORD);
        InputTimerItemView unbindCode = disable.findViewById(R.id.input_timer_item);
        click(unbindCode.findViewById(R.id.item_send_code_tv));
        // Excludes the bind code, so only the newly sent unbind code is accepted.
        unbindCode.getEditText().setText(awaitCode("verify:sms", StandIn.DEMO_EMAIL, code));
        StandIn.await(disable::isFinishing);
        assertFalse(StandIn.call(MobileApi.instance.getAccountInfo()).isSms_two_factor());
    }

    @Test
    public void telegramBoundThroughTheBotIsUnboundFromTheSecurityCentre() throws Exception {
        logIn(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD);
        // The verify code the app would show the user to send to the Telegram bot.
        String verifyCode = StandIn.call(MobileApi.instance.getTelegramVerifyCode()).getVerifycode();
        // Stands in for the bot receiving that code from a Telegram user with these two names. A
        // true return means it matched and bound the account.
        assertTrue(SecurityRoutes.telegramBotReceived(standIn.server.store(), verifyCode, "Demo", "User"));

        SafeCenterActivity centre = Robolectric.buildActivity(SafeCenterActivity.class).setup().get();
        TextView telegram = ((SettingItemView) centre.findViewById(R.id.telegram_item_view)).getMineItemRTv();
        // The centre loads the binding status asynchronously. The row must read as bound before
        // the tap opens the unbind form.
        StandIn.await(() -> centre.getString(R.string.bound).contentEquals(telegram.getText()));
        click(centre.findViewById(R.id.telegram_item_view));
        Intent relateIntent = nextStarted(centre, RelateTelegramActivity.class, false);
        // isBind true makes the screen an unbind form, not a bind one.
        assertTrue(relateIntent.getBooleanExtra("isBind", false));
        RelateTelegramActivity relate = Robolectric.buildActivity(RelateTelegramActivity.class, relateIntent).setup().get();
        // The bound account is shown as the two names the bot received, joined with the second one
        // first.
        assertEquals("Telegram: UserDemo", ((TextView) relate.findViewById(R.id.telegram_tv)).getText().toString());

        click(relate.findViewById(R.id.next_btn));
        StandIn.await(relate::isFinishing);
        // After unbinding, the verify-code call reports no binding.
        assertNull(StandIn.call(MobileApi.instance.getTelegramVerifyCode()).getBind());
    }

    @Test
    public void deactivateOpensTheFormInTheWebView() throws Exception {
        logIn(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD);
        SafeCenterActivity centre = Robolectric.buildActivity(SafeCenterActivity.class).setup().get();
        click(centre.findViewById(R.id.deactivate_view));
        DeactivateAccountActivity deactivate = Robolectric.buildActivity(DeactivateAccountActivity.class,
                nextStarted(centre, DeactivateAccountActivity.class, false)).setup().get();

        click(deactivate.findViewById(R.id.accountLin));
        Intent web = nextStarted(deactivate, WebViewActivity.class, false);
        // The row hands a URL to the web view instead of opening an in-app form.
        assertTrue(web.getStringExtra("url").startsWith("https://docs.google.com/forms/"));
    }

    @Test
    public void withoutASecondFactorTheSafetyGuideLeadsToOne() throws Exception {
        logIn(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD);
        SafeCenterActivity centre = Robolectric.buildActivity(SafeCenterActivity.class).setup().get();
        // Anti-phishing needs a second factor first: the guide opens instead.
        click(centre.findViewById(R.id.anti_phishing_item_view));
        SafetyGuideActivity guide = Robolectric.buildActivity(SafetyGuideActivity.class,
                nextStarted(centre, SafetyGuideActivity.class, false)).setup().get();

        click(guide.findViewById(R.id.email_verify_view));
        assertNotNull(nextStarted(guide, EnableVerifyEmailActivity.class, false));
        // The guide starts the e-mail factor screen and closes itself, so back does not return to
        // it.
        assertTrue(guide.isFinishing());
    }

    // ---- helpers ----

    private String awaitCode(String purpose, String email, String... notThese) throws Exception {
        // Codes the caller has already seen. A varargs call with none gives an empty list, so any
        // code is taken.
        java.util.List<String> old = java.util.Arrays.asList(notThese);
        // A one-element array, because the polled lambda can only write to an effectively final
        // holder.
        String[] code = new String[1];
        // Polls the server store until a code exists for this purpose and e-mail and is not one of
        // the excluded ones. This waits out the asynchronous send.
        StandIn.await(() -> (code[0] = AccountRoutes.lastCode(standIn.server.store(), purpose, email)) != null
                && !old.contains(code[0]));
        return code[0];
    }

    /** A tap; butterknife ignores further taps until the main looper has run once. */
    private static void click(View view) {
        view.performClick();
        // Running the main looper executes the debounce's re-enable post, so the next click is not
        // ignored.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText input(Activity activity, int id) {
        // The ids name InputItemView wrappers. The text field sits inside them, and a wrong id
        // fails here with a ClassCastException.
        return ((InputItemView) activity.findViewById(id)).getEditText();
    }

    /** The next activity of this class started (for a result or not); others started meanwhile are passed over. */
    private static Intent nextStarted(Activity from, Class<?> type, boolean forResult) throws Exception {
        ShadowActivity shadow = Shadows.shadowOf(from);
        Intent[] found = new Intent[1];
        // Polled by StandIn.await until the lambda returns true, so an activity started later by a
        // network callback is still caught.
        StandIn.await(() -> {
            Intent next;
            // Drains Robolectric's queue of started intents for this activity. Intents of other
            // classes are consumed and lost, and later calls cannot see them.
            while (true) {
                if (forResult) {
                    ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
                    next = started == null ? null : started.intent;
                } else {
                    next = shadow.getNextStartedActivity();
                }
                // The queue is empty for now. Returning false lets await poll again later.
                if (next == null) {
                    return false;
                }
                // Matched by the target component's class name, since the intents carry explicit
                // components.
                if (type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
        });
        return found[0];
    }

    private static boolean canLogIn(String email, String password) throws Exception {
        // Any non-null answer counts as accepted. A rejected password is expected to come back as
        // null or an exception from StandIn.call.
        return StandIn.call(MobileApi.instance.login(email, password, "captcha", "", 3)) != null;
    }

    /**
     * Logs in as the app's login screen does (the second factor, where on, counts as passed),
     * with the app already in the foreground as when the security centre is reached from it.
     */
    private static void logIn(String email, String password) throws Exception {
        // Puts a resumed activity in place first, so the app is already in the foreground when the
        // screens under test start.
        Robolectric.buildActivity(Activity.class).setup();
        StandIn.logIn(email, password);
    }
}
