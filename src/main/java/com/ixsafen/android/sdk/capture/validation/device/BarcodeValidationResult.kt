package com.ixsafen.android.sdk.capture.validation.device

/**
 * What the device read from a document's barcode: its value and the URL it holds (each null when
 * none was read), and whether the document passes the barcode check.
 */
data class BarcodeValidationResult(
    val barcodeValue: String?,
    val url: String?,
    val isValid: Boolean
)
