/*
 * Lists the outcomes of one detection pass: no face, a face with its frame box, face box and head
 * angle, or an error, which is either model-unavailable or any other failure.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.facedetector

import com.ixsafen.android.sdk.capture.internal.util.IxsafenRectF

sealed class FaceDetectorResult {

    object FaceNotDetected : FaceDetectorResult()

    data class FaceDetected(
        val inputRect: IxsafenRectF,
        val faceRect: IxsafenRectF,
        val faceAngle: Float
    ) : FaceDetectorResult()

    /**
     * Both error kinds carry the log message and the exception that caused them.
     */
    sealed class Error(val message: String, val originalException: Exception) : FaceDetectorResult() {

        class FaceDetectionUnavailable(
            message: String,
            ex: Exception
        ) : Error(message, ex)

        class Other(
            message: String,
            ex: Exception
        ) : Error(message, ex)
    }
}
