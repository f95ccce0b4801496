/*
 * Throwable for face detection failures, whose message defaults to an empty string.
 */
package com.ixsafen.android.sdk.capture.detector.face

class FaceDetectionError(override val message: String = "") : Throwable(message)
