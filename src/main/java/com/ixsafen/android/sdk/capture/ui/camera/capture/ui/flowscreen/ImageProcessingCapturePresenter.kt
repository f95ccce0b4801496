package com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen

import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.native_detector.DocumentProcessingResult

/**
 * A capture screen's presenter whose camera frames are analysed: the view takes the photo of the
 * current frame and is told each frame's result.
 */
internal abstract class ImageProcessingCapturePresenter : BaseFlowPresenter() {

    interface ImageProcessingView {
        fun captureCurrentFrame()
        fun onImageProcessingResult(result: DocumentProcessingResult)
    }

    /** Whether [captureStepDataBundle] is a folded document of a type and country with a folded layout. */
    // The extension of BaseFlowPresenter has the same JVM signature, hence the other JVM name.
    @JvmName("isFoldedDocumentSupportedFor")
    protected fun isFoldedDocumentSupported(captureStepDataBundle: CaptureStepDataBundle): Boolean =
        captureStepDataBundle.isFoldedDocumentSupported()
}
