/*
 * Robolectric tests of signing out from SettingActivity. The @Before logs the demo member in on
 * the StandIn store and copies the member, its tokens and the logged-in flag into the
 * MemberSession singleton. Each test then builds SettingActivity, opens the sign-out dialog with
 * the shared helper and clicks one of the dialog's two views. It then checks the session, the
 * tokens in SecurePrefs and whether the activity is finishing. The @After logs out so that the
 * session state does not carry into the next test.
 */
package com.dorsadex.exchange.module.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.module.global.dialog.SignOutDialog;
import com.dorsadex.exchange.prefs.SecurePrefs;
import com.dorsadex.exchange.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Log out from the settings screen: sign-out button, SignOutDialog, its confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {
    private StandIn standIn;

    @Before
    public void signIn() throws Exception {
        standIn = new StandIn();
        // The store's login result is turned back into a JSON string and parsed as the app's
        // Members bean, so the session gets the same type the app uses.
        Members member = JSON.parseObject(
                standIn.server.store().login(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD).toJSONString(), Members.class);
        MemberSession.getInstance().setMember(member);
        // The cancel test needs this step, because it expects the access token in SecurePrefs to
        // still be non-empty.
        MemberSession.getInstance().saveTokens(member);
        MemberSession.getInstance().setLoginState(true);
    }

    @After
    public void stopStandIn() {
        // MemberSession is a static singleton, so the session is cleared here so that the next
        // test starts only from what its own @Before sets.
        MemberSession.getInstance().logout();
        standIn.stop();
    }

    private static Fragment openSignOutDialog(SettingActivity settings) {
        View signOut = settings.findViewById(R.id.setting_sign_out_btn);
        assertEquals(View.VISIBLE, signOut.getVisibility());
        signOut.performClick();
        // Runs the queued main-thread work so that a dialog shown by the click is attached before
        // the lookup by tag.
        ShadowLooper.idleMainLooper();
        // The dialog is found under its class's full name, so it must be shown with that tag.
        Fragment dialog = settings.getFragmentManager().findFragmentByTag(SignOutDialog.class.getName());
        assertTrue(dialog instanceof SignOutDialog);
        return dialog;
    }

    @Test
    public void confirmingTheSignOutDialogEndsTheSession() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        Fragment dialog = openSignOutDialog(settings);
        // In this test, tv_select_photos_camera is the dialog's confirm view.
        dialog.getView().findViewById(R.id.tv_select_photos_camera).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(MemberSession.getInstance().isLoggedIn());
        // Signing out leaves empty strings in SecurePrefs, not null, so the tokens are compared
        // with "".
        assertEquals("", SecurePrefs.getAccessToken());
        assertEquals("", SecurePrefs.getRefreshToken());
        // Signing out also closes the settings screen.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void cancellingTheSignOutDialogKeepsTheSession() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        Fragment dialog = openSignOutDialog(settings);
        dialog.getView().findViewById(R.id.select_photos_cancel).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(MemberSession.getInstance().isLoggedIn());
        assertFalse(SecurePrefs.getAccessToken().isEmpty());
        assertFalse(settings.isFinishing());
    }
}
