package com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.facedetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.dorsadex.exchange.testing.StandIn;
import com.ixsafen.android.sdk.capture.internal.util.IxsafenRectF;
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider;

import io.reactivex.rxjava3.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How the face detector maps the detection of each frame: the first face with the whole frame, no
 * face, a failed detection as a value that keeps the stream going; and when it is ready.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceDetectorAvcImplTest {
    private final FaceDetectorAvcImpl detector = new FaceDetectorAvcImpl(new SchedulersProvider());

    /** A white picture of width x height, dark where x in [left, right) and y in [top, bottom). */
    private static Bitmap picture(int width, int height, int left, int top, int right, int bottom) {
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = x >= left && x < right && y >= top && y < bottom ? Color.DKGRAY : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    private static FaceDetectorResult next(TestObserver<FaceDetectorResult> results, int count) throws Exception {
        StandIn.await(() -> results.values().size() >= count);
        return results.values().get(count - 1);
    }

    @Test
    public void aFaceFoundGivesItsBoxInTheWholeFrame() throws Exception {
        TestObserver<FaceDetectorResult> results = detector.getResultObservable().test();
        detector.process(picture(20, 10, 4, 2, 8, 6));

        assertEquals(new FaceDetectorResult.FaceDetected(new IxsafenRectF(0f, 0f, 20f, 10f),
                new IxsafenRectF(4f, 2f, 8f, 6f), 0f), next(results, 1));
    }

    @Test
    public void aFrameWithNoFaceGivesFaceNotDetected() throws Exception {
        TestObserver<FaceDetectorResult> results = detector.getResultObservable().test();
        detector.process(picture(20, 10, 0, 0, 0, 0));

        assertSame(FaceDetectorResult.FaceNotDetected.INSTANCE, next(results, 1));
    }

    /**
     * A processed bitmap is recycled: handed in again it cannot be read, which comes as an Other
     * error (code -1: not an ML Kit exception) and the stream goes on with the next frame.
     */
    @Test
    public void aFailedDetectionIsAnErrorValueAndTheStreamGoesOn() throws Exception {
        TestObserver<FaceDetectorResult> results = detector.getResultObservable().test();
        Bitmap frame = picture(20, 10, 4, 2, 8, 6);
        detector.process(frame);
        next(results, 1);
        assertTrue(frame.isRecycled());

        detector.process(frame);
        FaceDetectorResult failed = next(results, 2);
        assertTrue(failed instanceof FaceDetectorResult.Error.Other);
        assertTrue(((FaceDetectorResult.Error) failed).getMessage(),
                ((FaceDetectorResult.Error) failed).getMessage().endsWith("Error code: -1"));

        detector.process(picture(20, 10, 0, 0, 0, 0));
        assertSame(FaceDetectorResult.FaceNotDetected.INSTANCE, next(results, 3));
        results.assertNoErrors();
    }

    @Test
    public void itIsReadyWhileSomeoneListensForResults() throws Exception {
        assertFalse(detector.isReady());
        TestObserver<FaceDetectorResult> results = detector.getResultObservable().test();
        assertTrue(detector.isReady());
        detector.process(picture(20, 10, 4, 2, 8, 6));
        next(results, 1);
        assertTrue(detector.isReady());

        results.dispose();
        assertFalse(detector.isReady());
    }
}
