/*
 * Shows the capture SDK's permissions screen for a front driving licence in a test activity and
 * answers its camera request as the system would, first denied and then granted. Capturing
 * collects each bundle the screen hands back through the fragment result API, so the test can see
 * that nothing comes back on denial and exactly FRONT after the grant. answer takes the next
 * activity started for a result, checks that it asks for the camera alone, and feeds back the
 * permission names with their grants. show must run before answer, and each answer consumes one
 * request.
 */
package com.ixsafen.android.sdk.capture.common.permissions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.workflow.PermissionsScreen;

import com.ixsafen.android.sdk.capture.DocumentFormat;
import com.ixsafen.android.sdk.capture.DocumentType;
import com.ixsafen.android.sdk.capture.R;
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle;
import com.ixsafen.android.sdk.capture.ui.CaptureType;
import com.ixsafen.android.sdk.capture.utils.CountryCode;
import com.ixsafen.api.client.data.DocSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The permissions screen asks for the camera: denied, it says so, hands nothing back and asks again
 * on its button; granted, the capture step's bundle comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionsManagementFragmentTest {
    /** An activity that shows the permissions screen and keeps what it hands back. */
    public static class Capturing extends AppCompatActivity {
        /**
         * Filled by the listener registered in onCreate; the test reads it to count hand-backs.
         */
        final List<CaptureStepDataBundle> results = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Registered with the activity as lifecycle owner, so results under this key are
            // delivered while it is at least started; each is turned back into a
            // CaptureStepDataBundle.
            getSupportFragmentManager().setFragmentResultListener("request_key_permissions_screen", this,
                    (requestKey, result) -> results.add(PermissionsManagementFragment.getResult(result)));
        }
    }

    /**
     * The bundle the screen is built with, and the one expected back after the grant.
     */
    private static final CaptureStepDataBundle FRONT = new CaptureStepDataBundle(CaptureType.DOCUMENT,
            DocumentType.DRIVING_LICENCE, CountryCode.DE, DocumentFormat.CARD, DocSide.FRONT);

    /**
     * Extra keys the platform's permission request intent carries, in the request and in its
     * result.
     */
    private static final String EXTRA_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String EXTRA_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    private Capturing activity;

    private void show() {
        activity = Robolectric.buildActivity(Capturing.class).setup().get();
        // commitNow attaches the fragment at once, so its request is already recorded when answer
        // looks for it.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new PermissionsScreen(FRONT).createFragment()).commitNow();
    }

    /**
     * The user's answer to the screen's next permission request (the system's request screen,
     * started for a result), handed back as the system does: the names asked for and their grants.
     */
    private void answer(int grantResult) {
        // Takes and removes the next start-for-result, so a second answer needs a new request.
        ShadowActivity.IntentForResult request = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(request);
        String[] asked = request.intent.getStringArrayExtra(EXTRA_NAMES);
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, asked);
        // Names and grants pair up by position, one grant for each name asked.
        Shadows.shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra(EXTRA_NAMES, asked).putExtra(EXTRA_RESULTS, new int[] {grantResult}));
    }

    @Test
    public void deniedTheScreenSaysSoAndGrantedOnAskingAgainTheBundleComesBack() {
        show();
        answer(PackageManager.PERMISSION_DENIED);

        TextView denied = activity.findViewById(R.id.permissionsDenied);
        assertEquals(View.VISIBLE, denied.getVisibility());
        assertEquals("Permission denied. Enable it in Settings.", denied.getText().toString());
        // A denial hands nothing back.
        assertEquals(0, activity.results.size());

        // Asking again must start a fresh request, which the second answer consumes.
        activity.findViewById(R.id.permissionsRequestAgain).performClick();
        answer(PackageManager.PERMISSION_GRANTED);
        // List equality: exactly one bundle, equal to FRONT.
        assertEquals(Arrays.asList(FRONT), activity.results);
    }
}
