/*
 * Stand-in for ML Kit face detection's Face (com.google.mlkit:face-detection, not served): where a
 * face is in the image and how far the head is turned (the stand-in detector always gives 0).
 */
package com.google.mlkit.vision.face;

import android.graphics.Rect;

public class Face {
    private final Rect boundingBox;
    private final float headEulerAngleY;

    Face(Rect boundingBox, float headEulerAngleY) {
        this.boundingBox = boundingBox;
        this.headEulerAngleY = headEulerAngleY;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    /** Degrees the head is turned to the left or right. */
    public float getHeadEulerAngleY() {
        return headEulerAngleY;
    }
}
