package com.ixsafen.android.sdk.capture.ui.camera.capture.flow

/**
 * Whether the capture screen takes the photo itself once a document is seen; [manualFallBackDelay]
 * is how long (ms) until the capture button is offered instead.
 */
sealed class AutoCaptureMode(val manualFallBackDelay: Long) {

    /** Captures when the document's edges are detected, after [autoCaptureDelayMs]. */
    class CaptureOnEdgeDetected(val autoCaptureDelayMs: Long, manualFallBackDelay: Long) : AutoCaptureMode(manualFallBackDelay)

    /** No automatic capture: the capture button only. */
    object Disabled : AutoCaptureMode(0L)
}
