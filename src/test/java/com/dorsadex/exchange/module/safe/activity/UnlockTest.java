package com.dorsadex.exchange.module.safe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.main.activity.MainActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;

/**
 * Coming back to the app after more than 30 minutes locks it behind the pattern or the
 * fingerprint (app/ActivityLifecycleListener); the fingerprint screen lets the app on only for a
 * matching finger (Robolectric's fingerprint sensor).
 */
@RunWith(RobolectricTestRunner.class)
public class UnlockTest {
    private static final long MINUTE = 60_000L;

    private StandIn standIn;
    private ActivityController<? extends Activity> shown;

    @Before
    public void startStandIn() throws Exception {
        standIn = new StandIn();
        shown = Robolectric.buildActivity(Activity.class).setup();
        StandIn.logIn(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD);
    }

    @After
    public void stopStandIn() {
        // The app goes to the background, so the next test's start enters the foreground again.
        shown.pause().stop();
        SecurePrefs.setFingerUse(false);
        SecurePrefs.setPatternUse(false);
        MemberSession.getInstance().logout();
        PusherClient.getInstance().disconnect();
        standIn.stop();
    }

    /** The app goes to the background, then comes back to a new screen of the given class. */
    private void comeBack(Class<? extends Activity> screen) {
        shown.pause().stop();
        shown = Robolectric.buildActivity(screen).setup();
    }

    /** The lock screen the app started since the last look, or null. */
    private static Intent nextLockScreen() {
        ShadowLooper.idleMainLooper();
        Intent next;
        while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            String name = next.getComponent() == null ? "" : next.getComponent().getClassName();
            if (name.equals(VerifyPatternActivity.class.getName()) || name.equals(VerifyFingerprintActivity.class.getName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void afterThirtyMinutesAwayOnlyAMatchingFingerprintUnlocksTheApp() throws Exception {
        ShadowFingerprintManager sensor = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        SecurePrefs.setFingerUse(true);
        SecurePrefs.setLastOpenTime(System.currentTimeMillis() - 31 * MINUTE);
        nextLockScreen();

        comeBack(MainActivity.class);
        Intent lock = nextLockScreen();
        assertNotNull(lock);
        assertEquals(VerifyFingerprintActivity.class.getName(), lock.getComponent().getClassName());
        VerifyFingerprintActivity verify = Robolectric.buildActivity(VerifyFingerprintActivity.class, lock).setup().get();

        sensor.authenticationFails();
        assertEquals(verify.getString(R.string.txt_fingerprint_auth_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(verify.isFinishing());

        sensor.authenticationSucceeds();
        assertTrue(verify.isFinishing());
        assertEquals(1, Shadows.shadowOf(verify).getResultCode());
        assertTrue(System.currentTimeMillis() - SecurePrefs.getLastOpenTime() < MINUTE);
        assertTrue(MemberSession.getInstance().isLoggedIn());
    }

    @Test
    public void theLockComesOnlyAfterThirtyMinutesAndThePatternGoesFirst() throws Exception {
        SecurePrefs.setFingerUse(true);
        SecurePrefs.setPatternUse(true);
        nextLockScreen();

        // 29 minutes away: no lock, and the clock starts again.
        SecurePrefs.setLastOpenTime(System.currentTimeMillis() - 29 * MINUTE);
        comeBack(Activity.class);
        assertNull(nextLockScreen());
        assertTrue(System.currentTimeMillis() - SecurePrefs.getLastOpenTime() < MINUTE);

        // A screen opened within the app after 31 minutes on one screen: no lock, the clock
        // starts again.
        SecurePrefs.setLastOpenTime(System.currentTimeMillis() - 31 * MINUTE);
        ActivityController<Activity> next = Robolectric.buildActivity(Activity.class).setup();
        shown.pause().stop();
        shown = next;
        assertNull(nextLockScreen());
        assertTrue(System.currentTimeMillis() - SecurePrefs.getLastOpenTime() < MINUTE);

        // 31 minutes away: the pattern lock, though the fingerprint is on as well.
        SecurePrefs.setLastOpenTime(System.currentTimeMillis() - 31 * MINUTE);
        comeBack(Activity.class);
        Intent lock = nextLockScreen();
        assertNotNull(lock);
        assertEquals(VerifyPatternActivity.class.getName(), lock.getComponent().getClassName());

        // Logged out, nothing is locked.
        MemberSession.getInstance().logout();
        SecurePrefs.setLastOpenTime(System.currentTimeMillis() - 31 * MINUTE);
        comeBack(Activity.class);
        assertNull(nextLockScreen());
    }
}
