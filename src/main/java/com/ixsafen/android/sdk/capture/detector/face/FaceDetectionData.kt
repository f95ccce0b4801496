/*
 * Holds a face's bounding box and angle; the defaults are an empty Rect and zero.
 */
package com.ixsafen.android.sdk.capture.detector.face

import android.graphics.Rect

data class FaceDetectionData(
    val boundingBox: Rect = Rect(),
    val faceAngle: Float = 0f,
)
