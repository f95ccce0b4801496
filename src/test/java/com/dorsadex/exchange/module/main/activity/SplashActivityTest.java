/*
 * Checks that the package's launch intent opens SplashActivity and that, with this build's expiry
 * check, the activity finishes with an expiry toast and opens no further screen.
 */
package com.dorsadex.exchange.module.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherHonoursTheExpiryCheck() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dorsadex.exchange");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        // Five seconds of virtual time let the splash's delayed work run before the outcome is
        // checked.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        assertTrue(activity.isFinishing());
        assertEquals("This version has expired", ShadowToast.getTextOfLatestToast());
        // No next screen is started once the version has expired.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
