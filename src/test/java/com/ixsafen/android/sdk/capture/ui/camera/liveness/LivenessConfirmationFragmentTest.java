package com.ixsafen.android.sdk.capture.ui.camera.liveness;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixsafen.android.sdk.capture.R;
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessConfirmationFragment.LivenessConfirmationResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The video confirmation: its upload button hands back CONFIRMED, its record-again button
 * RECORD_AGAIN, each under the request key it was created with.
 */
@RunWith(RobolectricTestRunner.class)
public class LivenessConfirmationFragmentTest {
    /** An activity that shows the confirmation and keeps what it hands back. */
    public static class Confirming extends AppCompatActivity {
        final List<LivenessConfirmationResult> results = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getSupportFragmentManager().setFragmentResultListener("request_key_liveness_confirmation", this,
                    (requestKey, result) -> results.add(LivenessConfirmationFragment.getResult(result)));
        }
    }

    private Confirming activity;

    @Before
    public void show() {
        activity = Robolectric.buildActivity(Confirming.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                LivenessConfirmationFragment.createInstance("request_key_liveness_confirmation")).commitNow();
        assertEquals("Check your video", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void theUploadButtonConfirmsTheVideo() {
        activity.findViewById(R.id.uploadButton).performClick();
        assertEquals(Arrays.asList(LivenessConfirmationResult.CONFIRMED), activity.results);
    }

    @Test
    public void theRecordAgainButtonAsksForTheVideoAgain() {
        activity.findViewById(R.id.restartRecordingButton).performClick();
        assertEquals(Arrays.asList(LivenessConfirmationResult.RECORD_AGAIN), activity.results);
    }
}
