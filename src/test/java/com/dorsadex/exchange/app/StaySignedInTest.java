/*
 * Each test starts signed in without going through the UI: the server store logs in the demo
 * account, its JSON is parsed into Members, and MemberSession receives the member, the tokens and
 * the login state. Building MainActivity then triggers the refresh, and the tests poll SecurePrefs
 * and MemberSession for the outcome. Teardown stops the activity if one was built, logs out and
 * stops the server, so the next setup finds startedCount at zero.
 */
package com.dorsadex.exchange.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.dorsadex.exchange.module.account.activity.LoginActivity;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.module.main.activity.MainActivity;
import com.dorsadex.exchange.prefs.SecurePrefs;
import com.dorsadex.exchange.testing.StandIn;

import exchangeserver.ApiError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * Stay signed in: coming to the foreground swaps the stored refresh token for a new pair; a refresh
 * token the server refuses ends in logout, a fresh MainActivity and the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StaySignedInTest {
    private StandIn standIn;
    private ActivityController<MainActivity> main;

    @Before
    public void signIn() throws Exception {
        standIn = new StandIn();
        // Logging in directly on the store skips HTTP; the result is turned into JSON text and
        // parsed again so the client's own Members mapping reads it.
        Members member = JSON.parseObject(
                standIn.server.store().login(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD).toJSONString(), Members.class);
        MemberSession.getInstance().setMember(member);
        MemberSession.getInstance().saveTokens(member);
        MemberSession.getInstance().setLoginState(true);
        assertEquals(0, LifecycleHelper.startedCount);
    }

    @After
    public void stop() {
        if (main != null) {
            main.pause().stop();
        }
        MemberSession.getInstance().logout();
        standIn.stop();
    }

    @Test
    public void startingTheAppRotatesTheTokens() throws Exception {
        String oldRefresh = SecurePrefs.getRefreshToken();
        String oldAccess = SecurePrefs.getAccessToken();

        main = Robolectric.buildActivity(MainActivity.class).setup();

        // The test waits on the refresh token because it changes only after the server has
        // answered; the access token is compared once that has happened.
        StandIn.await(() -> !oldRefresh.equals(SecurePrefs.getRefreshToken()));
        assertNotEquals(oldAccess, SecurePrefs.getAccessToken());
        assertTrue(MemberSession.getInstance().isLoggedIn());
        try {
            // The store must refuse the rotated-out refresh token by throwing ApiError; reaching
            // fail means it was still accepted.
            standIn.server.store().refresh(oldRefresh);
            fail("the old refresh token still works");
        } catch (ApiError expected) {
        }
    }

    @Test
    public void refusedRefreshTokenLogsOutAndOpensLogin() throws Exception {
        // The server never issued this token, so the refresh triggered by the foreground start
        // fails.
        SecurePrefs.setRefreshToken("not-a-token-the-server-issued");

        main = Robolectric.buildActivity(MainActivity.class).setup();

        StandIn.await(() -> !MemberSession.getInstance().isLoggedIn());
        assertEquals("", SecurePrefs.getAccessToken());
        boolean restarted = false;
        boolean loginOpened = false;
        // Drains every activity start recorded on the application, because the restart and the
        // login screen can arrive in either order, possibly among other starts.
        for (Intent i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
                i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            String target = i.getComponent().getClassName();
            // A MainActivity start counts as a restart only if it carries
            // FLAG_ACTIVITY_CLEAR_TASK.
            restarted |= target.equals(MainActivity.class.getName())
                    && (i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
            loginOpened |= target.equals(LoginActivity.class.getName());
        }
        assertTrue(restarted);
        assertTrue(loginOpened);
    }
}
