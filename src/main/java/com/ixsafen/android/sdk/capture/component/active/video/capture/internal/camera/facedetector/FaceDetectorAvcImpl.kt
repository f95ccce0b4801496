/*
 * Runs ML Kit face detection on bitmaps handed to process and publishes one FaceDetectorResult per
 * frame on a shared observable. Frames go into a PublishSubject and move to the computation
 * scheduler. Each frame then becomes a Single through detect, which reports a face, no face or an
 * error, all through onSuccess. isReady is cleared when a frame starts and set again once its
 * result is emitted, so callers can hold back new frames while one is in flight. Once detection
 * completes, the bitmap is recycled, so callers must not use it after process.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.facedetector

import android.graphics.Bitmap
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.ixsafen.android.sdk.capture.internal.util.IxsafenRectF
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.capture.internal.util.logging.Timber
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicBoolean

class FaceDetectorAvcImpl(
    schedulersProvider: SchedulersProvider
) : FaceDetectorAvc {

    /**
     * The detector is built on first use with landmarks, contours and classification turned off.
     * Only the bounding box and the Y head angle are read from a face.
     */
    private val detector: FaceDetector by lazy {
        FaceDetection.getClient(
            FaceDetectorOptions.Builder().apply {
                setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_NONE)
                setContourMode(FaceDetectorOptions.CONTOUR_MODE_NONE)
                setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
                setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
            }.build())
    }

    override val resultObservable: Observable<FaceDetectorResult>

    /**
     * A PublishSubject keeps nothing, so frames sent while resultObservable has no subscriber are
     * dropped and never recycled.
     */
    private val imageSubject = PublishSubject.create<Bitmap>()

    private val isReadyAtomic = AtomicBoolean(false)

    override val isReady: Boolean
        get() = isReadyAtomic.get()

    override fun process(bitmap: Bitmap) {
        imageSubject.onNext(bitmap)
    }

    /**
     * Because the detector is lazy, closing an instance that never processed a frame builds the
     * detector first.
     */
    override fun close() {
        detector.close()
    }

    /**
     * The lock covers only building the Single. The detection itself finishes later, in ML Kit
     * task callbacks.
     */
    @Synchronized
    private fun detect(bitmap: Bitmap): Single<FaceDetectorResult> {
        isReadyAtomic.set(false)
        return Single.create { emitter ->
            val inputImage = InputImage.fromBitmap(bitmap, 0)
            val inputRect = IxsafenRectF(bitmap.width, bitmap.height)

            if (!emitter.isDisposed) {
                detector
                    .process(inputImage)
                    .addOnSuccessListener { faces -> handleOnSuccess(faces, inputRect, emitter) }
                    .addOnFailureListener { handleOnFailure(it, emitter) }
                    .addOnCompleteListener { bitmap.recycle() }
            } else {
                // If the emitter is already disposed, the frame is skipped and freed at once.
                bitmap.recycle()
            }
        }
    }

    private fun emitOnSuccess(
        emitter: SingleEmitter<FaceDetectorResult>,
        data: FaceDetectorResult
    ) {
        // If the subscriber has gone, the result is dropped and isReady stays false.
        if (!emitter.isDisposed) {
            emitter.onSuccess(data)
            isReadyAtomic.set(true)
        }
    }

    private fun handleOnFailure(
        ex: Exception,
        emitter: SingleEmitter<FaceDetectorResult>
    ) {
        // Any exception that is not an MlKitException reports code -1.
        val error = if (ex is MlKitException) ex.errorCode else -1
        // Each branch builds a pair of the result to emit and the text to log. In the Other
        // branch, the code is appended straight after the exception message with no separator.
        val errorMessage = if (isModelUnavailable(ex)) {
            (FaceDetectorResult.Error.FaceDetectionUnavailable(
                message = "Face Detection Model is not available on the device. Error code: $error",
                ex = ex
            ) to "Face Detection Model is not available on the device. Error code: $error")
        } else {
            (FaceDetectorResult.Error.Other(
                message = (ex.message.orEmpty()) + "Error code: $error",
                ex = ex
            )) to (ex.message.orEmpty()) + "Error code: $error"
        }
        emitOnSuccess(emitter, errorMessage.first)
        Timber.e(errorMessage.second)
    }

    private fun handleOnSuccess(
        faces: List<Face>,
        inputRect: IxsafenRectF,
        emitter: SingleEmitter<FaceDetectorResult>
    ) {
        if (faces.isNotEmpty()) {
            // Only the first face in the list is reported, and any others are ignored.
            val face = faces.first()
            val faceRect = IxsafenRectF.toIxsafenRectF(face.boundingBox)
            val faceAngle = face.headEulerAngleY
            emitOnSuccess(
                emitter,
                FaceDetectorResult.FaceDetected(inputRect, faceRect, faceAngle)
            )
        } else {
            emitOnSuccess(emitter, FaceDetectorResult.FaceNotDetected)
        }
    }

    /**
     * Only an MlKitException with error code 14 counts as the model being unavailable.
     */
    private fun isModelUnavailable(exception: Exception) =
        (exception is MlKitException
            && exception.errorCode == 14)

    /**
     * The doOnDispose and doOnSubscribe operators sit after share, so they run for each
     * subscriber. A new subscriber sets isReady to true, and any disposal clears it even while
     * other subscribers remain.
     */
    init {
        resultObservable = imageSubject
            .observeOn(schedulersProvider.computation)
            .flatMapSingle { detect(it) }
            .share()
            .doOnDispose { isReadyAtomic.set(false) }
            .doOnSubscribe { isReadyAtomic.set(true) }
    }

}
