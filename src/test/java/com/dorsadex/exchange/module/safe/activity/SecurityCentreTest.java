/*
 * Runs the security screens in Robolectric against the StandIn exchange, acting on views and
 * shadow activity results and checking outcomes both in the UI and by asking the server again.
 * Screens opened for a result are built from the intent their parent started, and their result is
 * fed back with receiveResult. call turns an enqueued API call into a blocking one through Result,
 * which records success or error and a done flag; click idles the main looper after each tap
 * because of Butter Knife's debounce. Teardown switches both local locks off so SecurePrefs state
 * does not leak into the next test.
 */
package com.dorsadex.exchange.module.safe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorsadex.core.network.Call;
import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.account.activity.AppTwoFactorActivity;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.module.safe.widget.SafeItemView;
import com.dorsadex.exchange.module.setting.widget.SettingItemView;
import com.dorsadex.exchange.prefs.SecurePrefs;
import com.dorsadex.exchange.push.PusherClient;
import com.dorsadex.exchange.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The security centre against the exchange stand-in: the overview refreshed from the server,
 * binding Google Authenticator with a real TOTP code, setting the anti-phishing code behind
 * the second factor, and the pattern lock and fingerprint unlock turned on and off behind the
 * password.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityCentreTest {
    private StandIn standIn;

    @Before
    public void startStandIn() throws Exception {
        // butterknife's tap debounce is static and re-armed by a main-looper post; a test that
        // ended before that post ran would leave every later tap ignored.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        standIn = new StandIn();
    }

    @After
    public void stopStandIn() {
        SecurePrefs.setFingerUse(false);
        SecurePrefs.setPatternUse(false);
        PusherClient.getInstance().disconnect();
        standIn.stop();
    }

    @Test
    public void safeCenterShowsTheServersStateAndOpensTelegramWithTheVerifyCode() throws Exception {
        // logIn returns the member as cached at login, before anything below changes on the
        // server.
        Members cached = logIn();
        // 2FA is bound straight through the API with a code from the offered secret while the
        // cached member still says it is off; the screen must then show the server's state and
        // update the session member with it.
        String secret = call(MobileApi.instance.getAppTwoFactorOtp()).value.getOtp_secret();
        assertNotNull(call(MobileApi.instance.verifyAppTwoFactor("bind", StandIn.totp(secret), StandIn.DEMO_PASSWORD, "")).value);
        assertFalse(cached.isApp_two_factor());

        SafeCenterActivity activity = Robolectric.buildActivity(SafeCenterActivity.class).setup().get();
        TextView google = ((SettingItemView) activity.findViewById(R.id.google_verify_item_view)).getMineItemRTv();
        TextView telegram = ((SettingItemView) activity.findViewById(R.id.telegram_item_view)).getMineItemRTv();
        // Resource strings are compared, not fixed text, so the check follows whatever strings the
        // resources resolve to.
        StandIn.await(() -> activity.getString(R.string.cert_on).contentEquals(google.getText())
                && activity.getString(R.string.unbound).contentEquals(telegram.getText()));
        assertTrue(MemberSession.getInstance().getMember().isApp_two_factor());

        click(activity.findViewById(R.id.telegram_item_view));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(RelateTelegramActivity.class.getName(), next.getComponent().getClassName());
        // The default of true makes this fail if the extra is missing, not only when it is true.
        assertFalse(next.getBooleanExtra("isBind", true));
        String code = next.getStringExtra("tempParam");
        // The code handed to the Telegram screen must equal what the server returns on a fresh
        // request.
        assertEquals(code, call(MobileApi.instance.getTelegramVerifyCode()).value.getVerifycode());
    }

    @Test
    public void enableGoogleAuthenticatorBindsWithTheTotpOfTheOfferedSecret() throws Exception {
        logIn();
        EnableVerifyGoogleActivity activity = Robolectric.buildActivity(EnableVerifyGoogleActivity.class).setup().get();
        TextView secretView = activity.findViewById(R.id.tvQRCodeValue);
        // The secret shown is the one the server offered; binding needs a TOTP computed from it.
        StandIn.await(() -> secretView.getText().length() > 0);
        String secret = secretView.getText().toString();

        Button next = activity.findViewById(R.id.nextBtn);
        // After two taps the button is disabled while the inputs are empty; filling password,
        // secret and code enables it, and the third tap submits.
        click(next);
        click(next);
        assertFalse(next.isEnabled());
        editText(activity, R.id.inputPwd).setText(StandIn.DEMO_PASSWORD);
        editText(activity, R.id.inputSecret).setText(secret);
        editText(activity, R.id.inputCode).setText(StandIn.totp(secret));
        assertTrue(next.isEnabled());
        click(next);

        StandIn.await(activity::isFinishing);
        assertTrue(MemberSession.getInstance().getMember().isApp_two_factor());
        // Both the session member and a fresh account fetch must report 2FA on.
        assertTrue(call(MobileApi.instance.getAccountInfo()).value.isApp_two_factor());
    }

    @Test
    public void antiPhishingCodeIsSetAfterTheSecondFactor() throws Exception {
        logIn();
        // 2FA is bound first and the session member refreshed, so the anti-phishing screen sees
        // the second factor as available.
        String secret = call(MobileApi.instance.getAppTwoFactorOtp()).value.getOtp_secret();
        call(MobileApi.instance.verifyAppTwoFactor("bind", StandIn.totp(secret), StandIn.DEMO_PASSWORD, ""));
        MemberSession.getInstance().setMember(call(MobileApi.instance.getAccountInfo()).value);

        EnableAntiPhishingCodeActivity activity = Robolectric.buildActivity(EnableAntiPhishingCodeActivity.class).setup().get();
        Button confirm = activity.findViewById(R.id.btn_comm_confirm);
        // ab-12 leaves confirm disabled while Ab12Cd enables it.
        editText(activity, R.id.input_anti_phishing).setText("ab-12");
        assertFalse(confirm.isEnabled());
        editText(activity, R.id.input_anti_phishing).setText("Ab12Cd");
        assertTrue(confirm.isEnabled());
        confirm.performClick();

        ShadowActivity shadow = Shadows.shadowOf(activity);
        ShadowActivity.IntentForResult verify = shadow.getNextStartedActivityForResult();
        assertEquals(AppTwoFactorActivity.class.getName(), verify.intent.getComponent().getClassName());
        // Answers the 2FA screen's request by hand with a success flag, the factor type app and a
        // current TOTP code; the anti-phishing screen then submits and finishes.
        shadow.receiveResult(verify.intent, Activity.RESULT_OK, new Intent()
                .putExtra("param_verify_success", true).putExtra("type", "app").putExtra("code", StandIn.totp(secret)));

        StandIn.await(activity::isFinishing);
        Members updated = call(MobileApi.instance.getAccountInfo()).value;
        assertEquals("Ab12Cd", updated.getAnti_phishing_code());

        MemberSession.getInstance().setMember(updated);
        DisableAntiPhishingCodeActivity shown = Robolectric.buildActivity(DisableAntiPhishingCodeActivity.class).setup().get();
        // Shown masked: for Ab12Cd the first two characters stay and the other four become
        // asterisks.
        assertEquals("Ab****", ((TextView) shown.findViewById(R.id.tv_anti_phishing)).getText().toString());
    }

    @Test
    public void thePatternLockIsTurnedOnAndOffBehindThePassword() throws Exception {
        logIn();
        SafeCenterActivity centre = Robolectric.buildActivity(SafeCenterActivity.class).setup().get();
        // A wrong password brings the Incorrect password toast and leaves the check open; the same
        // screen then accepts the right one.
        VerifyPwdActivity check = checkPassword(centre, R.id.safe_p_item_view, "Wrong1234!");
        StandIn.await(() -> "Incorrect password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(check.isFinishing());
        editText(check, R.id.pwdItemView).setText(StandIn.DEMO_PASSWORD);
        click(check.findViewById(R.id.confirmBtn));
        returnResult(centre, check);

        // Only after the password check does the centre start pattern creation, again for a
        // result.
        ShadowActivity.IntentForResult create = Shadows.shadowOf(centre).getNextStartedActivityForResult();
        assertEquals(CreatePatternActivity.class.getName(), create.intent.getComponent().getClassName());
        View pad = Robolectric.buildActivity(CreatePatternActivity.class, create.intent).setup().get()
                .findViewById(R.id.lockPatternView);
        PatternLockTest.draw(pad, 1, 2, 3, 6, 9);
        PatternLockTest.draw(pad, 1, 2, 3, 6, 9);
        assertTrue(SecurePrefs.isPatternUse());

        // With the lock on, the same switch and password turn it off directly, and no creation
        // screen is started.
        returnResult(centre, checkPassword(centre, R.id.safe_p_item_view, StandIn.DEMO_PASSWORD));
        assertFalse(SecurePrefs.isPatternUse());
        assertNull(Shadows.shadowOf(centre).getNextStartedActivityForResult());
    }

    @Test
    public void theFingerprintUnlockIsTurnedOnAndOffBehindThePassword() throws Exception {
        // The shadow reports hardware and one enrolled fingerprint, which the centre needs to show
        // the fingerprint row, so it is set before the centre is built.
        ShadowFingerprintManager sensor = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        logIn();
        SafeCenterActivity centre = Robolectric.buildActivity(SafeCenterActivity.class).setup().get();
        SafeItemView row = centre.findViewById(R.id.safe_f_item_view);
        assertEquals(View.VISIBLE, row.getVisibility());

        // Each password check toggles the setting: the first turns fingerprint unlock and the
        // switch on, the second turns both off.
        returnResult(centre, checkPassword(centre, R.id.safe_f_item_view, StandIn.DEMO_PASSWORD));
        assertTrue(SecurePrefs.isFingerUse());
        assertTrue(row.getSwitchButton().isChecked());
        returnResult(centre, checkPassword(centre, R.id.safe_f_item_view, StandIn.DEMO_PASSWORD));
        assertFalse(SecurePrefs.isFingerUse());
        assertFalse(row.getSwitchButton().isChecked());
    }

    /** Taps the lock row's switch, then types the password into the check it opens and confirms. */
    private static VerifyPwdActivity checkPassword(SafeCenterActivity centre, int row, String password) {
        ((SafeItemView) centre.findViewById(row)).getSwitchButton().performClick();
        // The tap opens VerifyPwdActivity for a result; the check is built from that intent so it
        // keeps the request's extras.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(centre).getNextStartedActivityForResult();
        assertEquals(VerifyPwdActivity.class.getName(), started.intent.getComponent().getClassName());
        VerifyPwdActivity check = Robolectric.buildActivity(VerifyPwdActivity.class, started.intent).setup().get();
        editText(check, R.id.pwdItemView).setText(password);
        click(check.findViewById(R.id.confirmBtn));
        return check;
    }

    /** The check closes once the server took the password; its result goes back to the centre. */
    private static void returnResult(SafeCenterActivity centre, VerifyPwdActivity check) throws Exception {
        StandIn.await(check::isFinishing);
        // receiveResult finds the pending request through an intent naming the same screen and
        // passes on the check's own result code and data, so the centre handles it as a returning
        // result.
        Shadows.shadowOf(centre).receiveResult(new Intent(centre, VerifyPwdActivity.class),
                Shadows.shadowOf(check).getResultCode(), Shadows.shadowOf(check).getResultIntent());
    }

    /** A tap; butterknife ignores further taps until the main looper has run once. */
    private static void click(android.view.View view) {
        view.performClick();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static android.widget.EditText editText(Activity activity, int id) {
        return ((InputItemView) activity.findViewById(id)).getEditText();
    }

    /**
     * Logs in as the app's login screen does, with the app already in the foreground (as when the
     * security centre is reached from the app), so the foreground token refresh is not racing the
     * screen's own requests.
     */
    private Members logIn() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        Members member = StandIn.logIn(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD);
        return member;
    }

    private static <T> Result<T> call(Call<T> call) throws Exception {
        // The call runs asynchronously via enqueue; the wait polls the done flag that either
        // callback sets.
        Result<T> result = new Result<>();
        call.enqueue(result);
        StandIn.await(() -> result.done);
        return result;
    }

    private static final class Result<T> implements ResponseCallback<T> {
        /**
         * volatile and written after value or error, so once the polling thread sees done it also
         * sees the field written before it.
         */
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
