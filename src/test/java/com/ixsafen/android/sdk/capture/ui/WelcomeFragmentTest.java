/*
 * Initialises the SDK controller with a config, adds a WelcomeFragment to a Robolectric
 * AppCompatActivity and inspects the stepsContainer it inflates. Each child of that container is
 * one step row, read through its number, title, icon and separator views. The tests pin the
 * numbering and visibility rules for three steps and for a single step.
 */
package com.ixsafen.android.sdk.capture.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixsafen.android.sdk.capture.IxsafenConfig;
import com.ixsafen.android.sdk.capture.R;
import com.ixsafen.android.sdk.capture.common.SdkController;
import com.ixsafen.android.sdk.capture.ui.options.WelcomeScreenOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;

/** The welcome screen lists the flow's steps: in the options' order, numbered from 1. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeFragmentTest {

    /** The welcome for these steps, shown in an activity; returns its list of steps. */
    private static LinearLayout show(CaptureType... steps) {
        // The controller must be initialised with a config before the fragment is created; show
        // does this on every call.
        SdkController.getInstance().init(RuntimeEnvironment.getApplication(),
                IxsafenConfig.builder(RuntimeEnvironment.getApplication()).withSDKToken("token").build());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WelcomeFragment welcome = WelcomeFragment.createInstance(activity, new WelcomeScreenOptions(Arrays.asList(steps)));
        // commitNow adds the fragment synchronously, so requireView works on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, welcome).commitNow();
        // Returns the container rather than the fragment; its children are the step rows, in
        // order.
        return welcome.requireView().findViewById(R.id.stepsContainer);
    }

    private static String text(View step, int id) {
        // The view is cast to TextView, so the id must name a text view in the step row.
        return ((TextView) step.findViewById(id)).getText().toString();
    }

    @Test
    public void theStepsAreListedInTheOptionsOrderNumberedFromOne() {
        // The steps are given as face, document, video, and the rows must follow that order.
        LinearLayout steps = show(CaptureType.FACE, CaptureType.DOCUMENT, CaptureType.VIDEO);

        assertEquals(3, steps.getChildCount());
        List<String> titles = Arrays.asList("Take a selfie", "Take a photo of your ID document", "Record a short video");
        for (int i = 0; i < 3; i++) {
            View step = steps.getChildAt(i);
            // Row i shows i + 1, giving 1, 2 and 3.
            assertEquals(String.valueOf(i + 1), text(step, R.id.stepNumber));
            assertEquals(titles.get(i), text(step, R.id.stepTitle));
            assertEquals(View.VISIBLE, step.findViewById(R.id.stepNumber).getVisibility());
            // With more than one step, each row shows its number and hides the icon.
            assertEquals(View.GONE, step.findViewById(R.id.stepIcon).getVisibility());
        }
        // The first step has nothing before it to join.
        assertEquals(View.GONE, steps.getChildAt(0).findViewById(R.id.separator).getVisibility());
        // The separator of the last row is visible.
        assertEquals(View.VISIBLE, steps.getChildAt(2).findViewById(R.id.separator).getVisibility());
    }

    @Test
    public void aSingleStepGetsTheForwardArrowInPlaceOfItsNumber() {
        // With a single step, the number gives way to an arrow icon.
        LinearLayout steps = show(CaptureType.DOCUMENT);

        assertEquals(1, steps.getChildCount());
        View step = steps.getChildAt(0);
        assertEquals("Take a photo of your ID document", text(step, R.id.stepTitle));
        ImageView icon = step.findViewById(R.id.stepIcon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        // The icon's drawable must come from the forward-arrow resource, read back through the
        // Robolectric shadow.
        assertEquals(R.drawable.ixsafen_arrow_forward_white, Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, step.findViewById(R.id.stepNumber).getVisibility());
        // Unlike the first of several steps, a lone step has its separator visible.
        assertEquals(View.VISIBLE, step.findViewById(R.id.separator).getVisibility());
    }
}
