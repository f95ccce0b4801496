/*
 * Setup looks up the service the manifest declares for the Firebase MESSAGING_EVENT action, gives
 * it a token, and waits until the server's pushDevices map holds that token with no member. The
 * test then goes through the UI: the fourth tab and its logout row, the login screen, and later
 * settings and the sign-out dialog. It checks the server's device record after sign-in and its
 * removal after sign-out. Teardown logs out and disconnects PusherClient so that no session or
 * socket carries over into the next test.
 */
package com.dorsadex.exchange.fpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.alibaba.fastjson.JSONObject;
import com.dorsadex.exchange.BuildConfig;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.account.activity.LoginActivity;
import com.dorsadex.exchange.module.global.dialog.SignOutDialog;
import com.dorsadex.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.module.main.activity.MainActivity;
import com.dorsadex.exchange.module.setting.activity.SettingActivity;
import com.dorsadex.exchange.prefs.AppPrefs;
import com.dorsadex.exchange.push.PusherClient;
import com.dorsadex.exchange.testing.StandIn;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The device's push token, handed to the app by Firebase, is registered for the member at sign-in
 * and released at sign-out.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {
    private static final String TOKEN = "fcm-token-1";
    private StandIn standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = new StandIn();
        // Firebase hands the device's new token to the service the manifest names for it: stored,
        // and the device registered with no member yet.
        ResolveInfo service = RuntimeEnvironment.getApplication().getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(BuildConfig.APPLICATION_ID), 0);
        // Fails if the manifest routes the action to any other class; the onNewToken call below
        // reaches the app only through this service.
        assertEquals(FcmMessagingService.class.getName(), service.serviceInfo.name);
        Robolectric.buildService(FcmMessagingService.class).create().get().onNewToken(TOKEN);
        assertEquals(TOKEN, AppPrefs.getPushToken());
        StandIn.await(() -> standIn.server.store().pushDevices.containsKey(TOKEN));
        // getString returns null when the record has no member field, so the device must be
        // registered before anyone signs in.
        assertNull(standIn.server.store().pushDevices.get(TOKEN).getString("member"));
    }

    @After
    public void stopStandIn() {
        MemberSession.getInstance().logout();
        PusherClient.getInstance().disconnect();
        standIn.stop();
    }

    private static Intent next() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void signInRegistersTheTokenAndSignOutReleasesIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tab)).getTabAt(3).select();
        // Idling runs the work posted by the tab change; next() then discards one recorded start,
        // so the next() after the logout tap returns the login screen's intent.
        ShadowLooper.idleMainLooper();
        next();

        main.findViewById(R.id.mine_logout_layout).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next()).setup().get();
        ((InputItemView) login.findViewById(R.id.input_email)).getEditText().setText(StandIn.DEMO_EMAIL);
        ((InputItemView) login.findViewById(R.id.input_pwd)).getEditText().setText(StandIn.DEMO_PASSWORD);
        login.findViewById(R.id.btn_login).performClick();

        // Registration with the member happens asynchronously after login, so the test waits until
        // the server record names the member.
        StandIn.await(() -> StandIn.DEMO_EMAIL.equals(standIn.server.store().pushDevices.get(TOKEN).getString("member")));
        JSONObject device = standIn.server.store().pushDevices.get(TOKEN);
        assertEquals(StandIn.DEMO_EMAIL, device.getString("member"));
        assertEquals("android", device.getString("system"));
        assertEquals("fcm", device.getString("push_type"));

        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.setting).performClick();
        Intent settingsIntent;
        // Starts recorded since the login are skipped until the SettingActivity intent appears.
        do {
            settingsIntent = next();
        } while (!SettingActivity.class.getName().equals(settingsIntent.getComponent().getClassName()));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, settingsIntent).setup().get();
        settings.findViewById(R.id.setting_sign_out_btn).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog is a framework Fragment looked up by its class-name tag; clicking this view
        // inside it is what completes the sign-out that the assertions check.
        Fragment dialog = settings.getFragmentManager().findFragmentByTag(SignOutDialog.class.getName());
        dialog.getView().findViewById(R.id.tv_select_photos_camera).performClick();

        // Sign-out must remove the token's record from the server, not just clear the member on
        // it.
        StandIn.await(() -> !standIn.server.store().pushDevices.containsKey(TOKEN));
        assertFalse(MemberSession.getInstance().isLoggedIn());
        assertTrue(settings.isFinishing());
    }
}
