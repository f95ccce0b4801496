/*
 * Stand-in for ML Kit face detection (com.google.mlkit:face-detection, not served): see
 * FaceDetector for what the stand-in detector does and does not do.
 */
package com.google.mlkit.vision.face;

public final class FaceDetection {
    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector(options);
    }
}
