/*
 * Runs PDF417 barcode recognition on camera frames and wraps the asynchronous scanner call in a
 * Single that emits a BarcodeValidationResult. Realtime frames are converted from YUV and still
 * captures from JPEG. While a realtime frame is being scanned, further realtime requests emit the
 * skip result at once. The busy flag is cleared on success, on failure or on a conversion
 * exception. Errors are reported as the skip result, never through onError.
 */
package com.ixsafen.android.sdk.capture.detector.barcode

import androidx.annotation.GuardedBy
import com.google.mlkit.vision.barcode.Barcode
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.ixsafen.android.sdk.capture.detector.helper.toInputImageFromJpeg
import com.ixsafen.android.sdk.capture.detector.helper.toInputImageFromYuv
import com.ixsafen.android.sdk.capture.ui.camera.DocumentDetectionFrame
import com.ixsafen.android.sdk.capture.utils.asSingle
import com.ixsafen.android.sdk.capture.validation.device.BarcodeValidationResult
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

internal class BarcodeDetector {

    /**
     * Only realtime requests set or check this flag, so still-image scans are never skipped.
     */
    @GuardedBy("this")
    private var isRealtimeProcessingOngoing = false

    /**
     * The scanner client is built on first access, which happens inside the first subscribed
     * detect call.
     */
    internal val barcodeDetector by lazy { initializeBarcodeDetector() }

    private fun initializeBarcodeDetector(): BarcodeScanner {
        // Other symbologies in the frame yield an empty list, and so the skip result.
        val options = BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_PDF417).build()
        return BarcodeScanning.getClient(options)
    }

    private fun onSuccessIfNotDisposed(
        emitter: SingleEmitter<BarcodeValidationResult>,
        result: BarcodeValidationResult
    ) {
        if (!emitter.isDisposed) emitter.onSuccess(result)
    }

    /**
     * Still-image scans skip the update, so they cannot clear the flag while a realtime scan is in
     * flight.
     */
    private fun setRealtimeProcessingOngoing(isRealtimeAnalysis: Boolean, ongoing: Boolean) {
        if (isRealtimeAnalysis) synchronized(this) { isRealtimeProcessingOngoing = ongoing }
    }

    /**
     * Raw values are joined in scanner order with no separator: barcodes "AB" and "CD" give
     * "ABCD". An empty list, or only null or whitespace values, gives the skip result.
     */
    private fun List<Barcode>.toBarcodeResult(): BarcodeValidationResult {
        val builder = StringBuilder()
        var url: String? = null
        if (isNotEmpty()) {
            for (barcodeVision in this) {
                // Keeps the last non-null value found across the detected barcodes
                val firstUrl = barcodeVision.url
                if (firstUrl != null) {
                    val urlValue = firstUrl.url
                    if (urlValue != null) {
                        url = urlValue
                    }
                }
                val barcodeValue = barcodeVision.rawValue
                if (barcodeValue != null) {
                    builder.append(barcodeValue)
                }
            }
        }
        return if (builder.isBlank()) {
            OMITTED_FRAME_ANALYSE_RESULT
        } else {
            BarcodeValidationResult(builder.toString(), url, true)
        }
    }

    @Synchronized
    fun detect(documentFrame: DocumentDetectionFrame, isRealtimeAnalysis: Boolean = true): Single<BarcodeValidationResult> {
        // The flag is checked when detect is called, but it is only set once the returned Single
        // is subscribed.
        if (isRealtimeProcessingOngoing && isRealtimeAnalysis) {
            return OMITTED_FRAME_ANALYSE_RESULT.asSingle()
        }
        return Single.create { emitter ->
            setRealtimeProcessingOngoing(isRealtimeAnalysis, true)
            try {
                val inputImage = if (isRealtimeAnalysis) {
                    documentFrame.toInputImageFromYuv()
                } else {
                    documentFrame.toInputImageFromJpeg()
                }

                // The listeners run after create returns, so the flag stays set until the scanner
                // reports back.
                barcodeDetector.process(inputImage)
                    .addOnSuccessListener { barcodeVisionList ->
                        setRealtimeProcessingOngoing(isRealtimeAnalysis, false)
                        val result = barcodeVisionList.toBarcodeResult()
                        onSuccessIfNotDisposed(emitter, result)
                    }
                    .addOnFailureListener {
                        setRealtimeProcessingOngoing(isRealtimeAnalysis, false)
                        onSuccessIfNotDisposed(emitter, OMITTED_FRAME_ANALYSE_RESULT)
                    }
            } catch (e: Exception) {
                setRealtimeProcessingOngoing(isRealtimeAnalysis, false)
                onSuccessIfNotDisposed(emitter, OMITTED_FRAME_ANALYSE_RESULT)
            }
        }
    }

    companion object {
        // Result emitted when a frame is skipped or yields no barcode data
        internal val OMITTED_FRAME_ANALYSE_RESULT = BarcodeValidationResult(null, null, true)
    }
}
