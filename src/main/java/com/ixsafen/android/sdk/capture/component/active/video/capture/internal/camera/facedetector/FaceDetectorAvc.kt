package com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.facedetector

import android.graphics.Bitmap
import io.reactivex.rxjava3.core.Observable

/**
 * Finds a face in the camera frames of a capture: frames go in through [process], one
 * [FaceDetectorResult] per frame comes out on [resultObservable]. [isReady] says whether a new
 * frame would be taken now; [close] frees the detector.
 */
interface FaceDetectorAvc {
    val resultObservable: Observable<FaceDetectorResult>
    val isReady: Boolean
    fun process(bitmap: Bitmap)
    fun close()
}
