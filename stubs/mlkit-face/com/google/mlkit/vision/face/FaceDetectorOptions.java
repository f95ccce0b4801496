/*
 * Stand-in for ML Kit face detection's options (com.google.mlkit:face-detection, not served): the
 * modes the caller asks for, kept as given. The stand-in detector has none of ML Kit's landmark,
 * contour or classification work, so it reads none of them.
 */
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {
    public static final int LANDMARK_MODE_NONE = 1;
    public static final int CONTOUR_MODE_NONE = 1;
    public static final int CLASSIFICATION_MODE_NONE = 1;
    public static final int PERFORMANCE_MODE_FAST = 1;

    private final int landmarkMode;
    private final int contourMode;
    private final int classificationMode;
    private final int performanceMode;

    private FaceDetectorOptions(Builder builder) {
        landmarkMode = builder.landmarkMode;
        contourMode = builder.contourMode;
        classificationMode = builder.classificationMode;
        performanceMode = builder.performanceMode;
    }

    public static class Builder {
        private int landmarkMode = LANDMARK_MODE_NONE;
        private int contourMode = CONTOUR_MODE_NONE;
        private int classificationMode = CLASSIFICATION_MODE_NONE;
        private int performanceMode = PERFORMANCE_MODE_FAST;

        public Builder setLandmarkMode(int landmarkMode) {
            this.landmarkMode = landmarkMode;
            return this;
        }

        public Builder setContourMode(int contourMode) {
            this.contourMode = contourMode;
            return this;
        }

        public Builder setClassificationMode(int classificationMode) {
            this.classificationMode = classificationMode;
            return this;
        }

        public Builder setPerformanceMode(int performanceMode) {
            this.performanceMode = performanceMode;
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(this);
        }
    }
}
