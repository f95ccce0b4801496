// Stand-in for the SDK's document auto-capture on live camera frames (the camera is a device, the detector native code): frames are handed to it as JPEGs (processFrame) and judged by the NativeDetector stand-in.
package com.ixsafen.android.sdk.capture.ui.camera.util

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.native_detector.DocumentProcessingResult
import com.ixsafen.android.sdk.capture.native_detector.NativeDetector
import com.ixsafen.android.sdk.capture.utils.CountryCode
import com.ixsafen.api.client.data.DocSide

/**
 * Between [start] and [stop], judges the frames handed to it once [start]'s timeout has passed,
 * giving each result to the listener, and calls the manual fallback when its timeout passes first.
 */
class DocumentAutoCaptureHelper(private val nativeDetector: NativeDetector) {
    private val main = Handler(Looper.getMainLooper())
    private var onResult: ((DocumentProcessingResult) -> Unit)? = null
    private var scanFrom = 0L

    fun start(
        timeoutMs: Long,
        manualFallbackTimeoutMs: Long,
        onStartScanning: () -> Unit,
        onManualFallBack: () -> Unit,
        documentSelection: DocumentType,
        countryCode: CountryCode,
        docSide: DocSide,
        onResult: (DocumentProcessingResult) -> Unit,
    ) {
        stop()
        this.onResult = onResult
        scanFrom = SystemClock.uptimeMillis() + timeoutMs
        main.postAtTime({ onStartScanning() }, this, scanFrom)
        main.postAtTime({ onManualFallBack() }, this, SystemClock.uptimeMillis() + manualFallbackTimeoutMs)
    }

    /** A camera frame: judged when scanning, dropped otherwise. */
    fun processFrame(jpeg: ByteArray) {
        val listener = onResult ?: return
        if (SystemClock.uptimeMillis() < scanFrom) {
            return
        }
        listener(nativeDetector.detectDocument(jpeg))
    }

    fun stop() {
        onResult = null
        main.removeCallbacksAndMessages(this)
    }
}
