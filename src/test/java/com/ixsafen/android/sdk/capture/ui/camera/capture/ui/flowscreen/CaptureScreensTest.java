/*
 * Builds CaptureStepDataBundle values, always for the front side, and either shows them in a
 * CaptureCheckFragment inside a Robolectric FragmentActivity or passes them straight to
 * CaptureFragmentPresenter. Overlays are told apart by the content description of the one view put
 * in the overlay container. The check mark is placed only after onOverlayMetrics reports the
 * capture area, and the step indicator is checked through its visibility and the selection of its
 * children. The choice of instructions is checked through the resource ids the presenter returns;
 * small integers stand for the ids, so the chosen slot is easy to see.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.ixsafen.android.sdk.capture.DocumentFormat;
import com.ixsafen.android.sdk.capture.DocumentType;
import com.ixsafen.android.sdk.capture.R;
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle;
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider;
import com.ixsafen.android.sdk.capture.native_detector.NativeDetector;
import com.ixsafen.android.sdk.capture.ui.CaptureType;
import com.ixsafen.android.sdk.capture.ui.camera.OverlayMetrics;
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.ScreenConfig;
import com.ixsafen.android.sdk.capture.ui.camera.util.DocumentAutoCaptureHelper;
import com.ixsafen.android.sdk.capture.utils.CountryCode;
import com.ixsafen.api.client.data.DocSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The capture screens' rules: the overlay a capture gets (capture type, then document type, then a
 * folded format with its country), the check mark below the capture area, the step indicator only
 * with flow progress, and the folded-document instructions of the capture screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureScreensTest {

    /**
     * The constructor takes the country before the format, the reverse of this helper's
     * parameters; the side is always FRONT.
     */
    private static CaptureStepDataBundle bundle(CaptureType capture, DocumentType type, DocumentFormat format, CountryCode country) {
        return new CaptureStepDataBundle(capture, type, country, format, DocSide.FRONT);
    }

    /** The check screen of this capture, shown in an activity. */
    private static CaptureCheckFragment check(CaptureStepDataBundle bundle, ScreenConfig.FlowProgress progress) {
        // Each call uses a new activity, so every overlay or indicator is read from its own
        // screen.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The config pairs the bundle with a flow progress, which may be null.
        CaptureCheckFragment fragment = CaptureCheckFragment.Companion.newInstance("front", new ScreenConfig.Check(bundle, progress));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static String overlay(CaptureType capture, DocumentType type, DocumentFormat format, CountryCode country) {
        // No progress is given, since only the overlay matters here.
        FrameLayout container = check(bundle(capture, type, format, country), null).requireView().findViewById(R.id.frameOverlayContainer);
        // Exactly one overlay view must be added; its content description names the overlay that
        // was chosen.
        assertEquals(1, container.getChildCount());
        return container.getChildAt(0).getContentDescription().toString();
    }

    @Test
    public void theOverlayFollowsCaptureTypeDocumentTypeAndFoldedFormatWithCountry() {
        String document = "Frame for your document";
        // Face and video captures take the face frames, whatever document data they carry.
        assertEquals("Frame for your face", overlay(CaptureType.FACE, DocumentType.PASSPORT, DocumentFormat.CARD, CountryCode.DE));
        // A video capture gets its own face frame, distinct from the one for a photo, even with
        // the same document data.
        assertEquals("Frame for your face in the video", overlay(CaptureType.VIDEO, DocumentType.PASSPORT, DocumentFormat.CARD, CountryCode.DE));
        // Passport and visa come first, folded or not.
        assertEquals("Frame for your passport", overlay(CaptureType.DOCUMENT, DocumentType.PASSPORT, DocumentFormat.FOLDED, CountryCode.FR));
        // A visa card also takes the passport frame, so the document type decides before the
        // format and the country.
        assertEquals("Frame for your passport", overlay(CaptureType.DOCUMENT, DocumentType.VISA, DocumentFormat.CARD, CountryCode.IT));
        // The folded layouts: French and German driving licences, Italian and South African identity cards.
        assertEquals("Frame for your folded French driving licence",
                overlay(CaptureType.DOCUMENT, DocumentType.DRIVING_LICENCE, DocumentFormat.FOLDED, CountryCode.FR));
        // France and Germany each have their own folded driving licence frame.
        assertEquals("Frame for your folded German driving licence",
                overlay(CaptureType.DOCUMENT, DocumentType.DRIVING_LICENCE, DocumentFormat.FOLDED, CountryCode.DE));
        // Italy and South Africa share a single folded identity card frame.
        assertEquals("Frame for your folded identity card",
                overlay(CaptureType.DOCUMENT, DocumentType.NATIONAL_IDENTITY_CARD, DocumentFormat.FOLDED, CountryCode.IT));
        assertEquals("Frame for your folded identity card",
                overlay(CaptureType.DOCUMENT, DocumentType.NATIONAL_IDENTITY_CARD, DocumentFormat.FOLDED, CountryCode.ZA));
        // Anything else: a card, or a folded document of another type or country.
        assertEquals(document, overlay(CaptureType.DOCUMENT, DocumentType.DRIVING_LICENCE, DocumentFormat.CARD, CountryCode.FR));
        // Italy has no folded driving licence layout, so the generic document frame follows.
        assertEquals(document, overlay(CaptureType.DOCUMENT, DocumentType.DRIVING_LICENCE, DocumentFormat.FOLDED, CountryCode.IT));
        // Germany has no folded identity card layout either; the folded layouts depend on type and
        // country together.
        assertEquals(document, overlay(CaptureType.DOCUMENT, DocumentType.NATIONAL_IDENTITY_CARD, DocumentFormat.FOLDED, CountryCode.DE));
    }

    @Test
    public void theCheckMarkShowsBelowTheCaptureAreaWithTheOuterMargin() {
        CaptureCheckFragment fragment = check(bundle(CaptureType.DOCUMENT, DocumentType.PASSPORT, DocumentFormat.CARD, CountryCode.DE),
                new ScreenConfig.FlowProgress(1, 2));
        View checkMark = fragment.requireView().findViewById(R.id.checkMarkContainer);
        // Before any metrics arrive, the check mark is invisible but keeps its space in the
        // layout.
        assertEquals(View.INVISIBLE, checkMark.getVisibility());

        // The capture area ends at y = 400.4; that bottom edge sets the margin checked below.
        fragment.onOverlayMetrics(new OverlayMetrics(new RectF(10f, 100f, 310f, 400.4f)));

        // Once metrics are reported, the check mark is shown.
        assertEquals(View.VISIBLE, checkMark.getVisibility());
        // 400.4 px plus the 16 dp (16 px here) outer margin, rounded.
        assertEquals(416, ((RelativeLayout.LayoutParams) checkMark.getLayoutParams()).topMargin);
    }

    @Test
    public void theStepIndicatorShowsTheFlowProgressAndIsGoneWithoutIt() {
        CaptureStepDataBundle front = bundle(CaptureType.DOCUMENT, DocumentType.DRIVING_LICENCE, DocumentFormat.CARD, CountryCode.DE);
        // Progress (1, 2) means step 1 of 2.
        ViewGroup steps = check(front, new ScreenConfig.FlowProgress(1, 2)).requireView().findViewById(R.id.flowStepsIndicator);
        assertEquals(View.VISIBLE, steps.getVisibility());
        // The indicator has one child per step, so the second number gives the count.
        assertEquals(2, steps.getChildCount());
        // Only the current step, the first, is selected.
        assertTrue(steps.getChildAt(0).isSelected());
        assertFalse(steps.getChildAt(1).isSelected());

        View none = check(front, null).requireView().findViewById(R.id.flowStepsIndicator);
        // Without progress the indicator is gone and takes no space.
        assertEquals(View.GONE, none.getVisibility());
    }

    /**
     * Builds a document capture whose ids are main 1, main alternative 2, secondary 3, and the
     * secondary alternative as given; the second argument stays null.
     */
    private static ScreenConfig.Capture capture(DocumentType type, DocumentFormat format, CountryCode country, Integer secondaryAlternative) {
        return new ScreenConfig.Capture(bundle(CaptureType.DOCUMENT, type, format, country), null,
                1, 2, 3, secondaryAlternative);
    }

    @Test
    public void aFoldedDocumentWithAFoldedLayoutGetsTheAlternativeInstructions() {
        // The presenter is built with real dependencies; the text methods take the capture config
        // as their argument.
        CaptureFragmentPresenter presenter = new CaptureFragmentPresenter(new NativeDetector(),
                new DocumentAutoCaptureHelper(new NativeDetector()), new SchedulersProvider());

        ScreenConfig.Capture folded = capture(DocumentType.DRIVING_LICENCE, DocumentFormat.FOLDED, CountryCode.FR, 4);
        // A folded French driving licence has a folded layout, so the main text switches to its
        // alternative, 2.
        assertEquals(2, presenter.getMainTextResId(folded));
        // The secondary text switches to its alternative, 4, as well.
        assertEquals(Integer.valueOf(4), presenter.getSecondaryTextResId(folded));
        // The secondary text does not fall back: a folded document without its alternative has none.
        assertNull(presenter.getSecondaryTextResId(capture(DocumentType.NATIONAL_IDENTITY_CARD, DocumentFormat.FOLDED, CountryCode.ZA, null)));

        // A card, or a folded document without a folded layout, keeps the main instructions.
        for (ScreenConfig.Capture main : new ScreenConfig.Capture[] {
                capture(DocumentType.DRIVING_LICENCE, DocumentFormat.CARD, CountryCode.FR, 4),
                capture(DocumentType.DRIVING_LICENCE, DocumentFormat.FOLDED, CountryCode.IT, 4),
                capture(DocumentType.PASSPORT, DocumentFormat.FOLDED, CountryCode.DE, 4)}) {
            // Each of these keeps main 1 and secondary 3, even though the alternatives 2 and 4 are
            // set.
            assertEquals(1, presenter.getMainTextResId(main));
            assertEquals(Integer.valueOf(3), presenter.getSecondaryTextResId(main));
        }
        // Without a main alternative the main text stays, folded or not.
        assertEquals(1, presenter.getMainTextResId(new ScreenConfig.Capture(
                bundle(CaptureType.DOCUMENT, DocumentType.DRIVING_LICENCE, DocumentFormat.FOLDED, CountryCode.DE), null, 1, null, 3, 4)));
    }
}
