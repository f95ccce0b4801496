/*
 * Drives the pattern screens by dispatching synthetic touch strokes to their pad view and checks
 * the on/off flag kept in SecurePrefs. Setup logs the demo member in through the API with the app
 * already in the foreground. draw turns dot numbers into pad coordinates and is reused by
 * SecurityCentreTest. The create screen needs the same pattern twice before it stores it and
 * finishes, and the verify screen stays open on a wrong pattern.
 */
package com.dorsadex.exchange.module.safe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.prefs.SecurePrefs;
import com.dorsadex.exchange.push.PusherClient;
import com.dorsadex.exchange.testing.StandIn;
import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The pattern lock, kept on the device: a pattern drawn twice on the create screen is stored and
 * switches the lock on; the verify screen lets only that pattern through.
 */
@RunWith(RobolectricTestRunner.class)
public class PatternLockTest {
    private StandIn standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = new StandIn();
        logIn();
    }

    @After
    public void stopStandIn() {
        PusherClient.getInstance().disconnect();
        standIn.stop();
    }

    @Test
    public void aPatternDrawnTwiceIsStoredAndUnlocksTheVerifyScreen() throws Exception {
        CreatePatternActivity create = Robolectric.buildActivity(CreatePatternActivity.class).setup().get();
        View createPad = create.findViewById(R.id.lockPatternView);
        draw(createPad, 1, 2, 3, 6, 9);
        // After one drawing nothing is stored; only the matching second drawing switches the lock
        // on and finishes with RESULT_FIRST_USER.
        assertFalse(SecurePrefs.isPatternUse());
        draw(createPad, 1, 2, 3, 6, 9);
        assertTrue(create.isFinishing());
        assertEquals(Activity.RESULT_FIRST_USER, Shadows.shadowOf(create).getResultCode());
        assertTrue(SecurePrefs.isPatternUse());

        // In verifyType 1 the right pattern finishes the screen and turns the lock off, as the
        // last assertion expects.
        VerifyPatternActivity verify = Robolectric.buildActivity(VerifyPatternActivity.class,
                new Intent().putExtra("verifyType", 1)).setup().get();
        View verifyPad = verify.findViewById(R.id.lockPatternView);
        draw(verifyPad, 1, 2, 3, 6, 8);
        assertFalse(verify.isFinishing());
        draw(verifyPad, 1, 2, 3, 6, 9);
        assertTrue(verify.isFinishing());
        assertFalse(SecurePrefs.isPatternUse());
    }

    @Test
    public void aShortOrDifferentSecondDrawingIsNotStored() throws Exception {
        CreatePatternActivity create = Robolectric.buildActivity(CreatePatternActivity.class).setup().get();
        View pad = create.findViewById(R.id.lockPatternView);
        // Four dots are too few: two equal four-dot drawings store nothing and keep the screen
        // open.
        draw(pad, 1, 2, 3, 6);
        draw(pad, 1, 2, 3, 6);
        assertFalse(create.isFinishing());

        // A drawing followed by its reverse does not match, yet the first drawing survives the
        // mismatch: repeating it once more completes the pair below.
        draw(pad, 1, 4, 7, 8, 9);
        draw(pad, 9, 8, 7, 4, 1);
        assertFalse(create.isFinishing());
        assertFalse(SecurePrefs.isPatternUse());

        draw(pad, 1, 4, 7, 8, 9);
        assertTrue(create.isFinishing());
        assertTrue(SecurePrefs.isPatternUse());
    }

    /** One stroke through the numbered dots (1 to 9 in rows), where the pad draws them. */
    static void draw(View pad, int... dots) {
        // A zero width means the pad was never laid out and every computed point would collapse to
        // the margin, so the assertion stops that early.
        int width = pad.getWidth();
        assertTrue(width > 0);
        // Integer arithmetic from the pad width with 10 px margins: for a 500 px pad, cellRadius =
        // 480/12 = 40 and step = 480/3*3/2 - 40 = 200, so columns land at x = 40 + 10 + 10 = 60,
        // 260 and 460, and rows likewise for y.
        int cellRadius = (width - 20) / 12;
        int step = (width - 20) / 3 * 3 / 2 - cellRadius;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            int row = (dots[i] - 1) / 3;
            int column = (dots[i] - 1) % 3;
            float x = step * column + cellRadius + 10 + cellRadius / 4;
            float y = step * row + cellRadius + 10 + cellRadius / 4;
            // The first point is a press and later points are moves, all sharing downTime t with
            // event times 1 ms apart; the release repeats the last point 1 ms later.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0));
            if (i == dots.length - 1) {
                pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i + 1, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // Idling the main looper runs whatever the pad and screen post after the release, so the
        // caller sees the finished state.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private void logIn() throws Exception {
        // The app is already in the foreground when the lock screens are reached.
        Robolectric.buildActivity(Activity.class).setup();
        // A one-slot array takes the member because the anonymous callback can only write through
        // an effectively final reference; an error leaves the slot null.
        Members[] member = new Members[1];
        MobileApi.instance.login(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD, "captcha", "", 3)
                .enqueue(new ResponseCallback<Members>() {
                    @Override
                    public void onSuccess(Members result) {
                        member[0] = result;
                    }

                    @Override
                    public void onError(ReqError error) {
                    }
                });
        StandIn.await(() -> member[0] != null);
        // Tokens, member and login flag are all set on the session before any lock screen is
        // built.
        MemberSession.getInstance().saveTokens(member[0]);
        MemberSession.getInstance().setMember(member[0]);
        MemberSession.getInstance().setLoginState(true);
    }
}
