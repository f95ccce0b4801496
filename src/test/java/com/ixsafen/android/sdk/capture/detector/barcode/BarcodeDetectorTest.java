/*
 * Builds an NV21 frame in memory, paints ZXing-encoded PDF417 symbols onto its luma plane and runs
 * a fresh BarcodeDetector on it. Each test takes the single result the detector's stream emits.
 * The assertions cover the fields of BarcodeValidationResult: the value, a URL that is set only
 * when the text is one, and a flag that is true in every case here.
 */
package com.ixsafen.android.sdk.capture.detector.barcode;

import static org.junit.Assert.assertEquals;

import com.dorsadex.exchange.testing.StandIn;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.PDF417Writer;
import com.ixsafen.android.sdk.capture.ui.camera.DocumentDetectionFrame;
import com.ixsafen.android.sdk.capture.validation.device.BarcodeValidationResult;

import io.reactivex.rxjava3.observers.TestObserver;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What the barcode detector reads from a camera frame (NV21, as the preview gives it): a PDF417
 * code's value, the URL a code holds, the values of several codes joined, and nothing from a
 * blank frame.
 */
@RunWith(RobolectricTestRunner.class)
public class BarcodeDetectorTest {
    /**
     * Every symbol drawn must fit in this frame: each one starts 20 pixels from the left, and the
     * rows below it are placed by its encoded height.
     */
    private static final int WIDTH = 480;
    private static final int HEIGHT = 360;

    /** A white NV21 frame with a PDF417 code of each text, one under the other. */
    private static DocumentDetectionFrame frame(String... texts) throws Exception {
        // NV21 is a full-size luma plane followed by interleaved chroma at quarter resolution, so
        // 480*360 = 172800 luma bytes plus half that again gives 259200 bytes.
        byte[] nv21 = new byte[WIDTH * HEIGHT * 3 / 2];
        // Luma 255 makes the whole picture white.
        Arrays.fill(nv21, 0, WIDTH * HEIGHT, (byte) 255);
        // Chroma 128 is the neutral value, so the frame has no colour.
        Arrays.fill(nv21, WIDTH * HEIGHT, nv21.length, (byte) 128);
        int top = 20;
        for (String text : texts) {
            BitMatrix code = new PDF417Writer().encode(text, BarcodeFormat.PDF_417, 400, 120);
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    if (code.get(x, y)) {
                        // A dark module sets luma to 0 at row (top + y) times the stride WIDTH,
                        // plus the 20-pixel left margin, plus x.
                        nv21[(top + y) * WIDTH + 20 + x] = 0;
                    }
                }
            }
            // The next symbol starts 30 pixels below this one, so stacked codes do not touch.
            top += code.getHeight() + 30;
        }
        // With no texts the loop draws nothing and the frame stays all white.
        return new DocumentDetectionFrame(nv21, WIDTH, HEIGHT, 0);
    }

    private static BarcodeValidationResult detect(DocumentDetectionFrame frame) throws Exception {
        // Uses a new detector for each frame and waits for exactly one emitted result.
        TestObserver<BarcodeValidationResult> result = new BarcodeDetector().detect(frame, true).test();
        StandIn.await(() -> result.values().size() == 1);
        return result.values().get(0);
    }

    @Test
    public void aPdf417OnTheFrameGivesItsValue() throws Exception {
        assertEquals(new BarcodeValidationResult("DAQ D1234567 DCS MUSTERMANN", null, true),
                detect(frame("DAQ D1234567 DCS MUSTERMANN")));
    }

    @Test
    public void aUrlInTheCodeIsGivenAsItsUrl() throws Exception {
        assertEquals(new BarcodeValidationResult("https://example.com/id/42", "https://example.com/id/42", true),
                detect(frame("https://example.com/id/42")));
    }

    @Test
    public void theValuesOfSeveralCodesAreJoined() throws Exception {
        // The codes "AB" and "CD", drawn top to bottom, come back as "ABCD": the values are
        // concatenated with no separator, in the order they are drawn here.
        assertEquals("ABCD", detect(frame("AB", "CD")).getBarcodeValue());
    }

    @Test
    public void aBlankFrameGivesTheOmittedResult() throws Exception {
        // frame() with no texts gives a blank frame, so both the value and the URL are null.
        assertEquals(new BarcodeValidationResult(null, null, true), detect(frame()));
    }
}
