package com.ixsafen.android.sdk.capture.flow

import com.ixsafen.android.sdk.capture.DocumentFormat
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.ui.CaptureType
import com.ixsafen.android.sdk.capture.utils.CountryCode
import com.ixsafen.api.client.data.DocSide
import java.io.Serializable

/**
 * What a capture step takes: the kind of capture and, for a document, its type, issuing country,
 * format and side. Serializable, so screens carry it in their arguments and parcels.
 */
data class CaptureStepDataBundle(
    val captureType: CaptureType,
    val documentType: DocumentType,
    val countryCode: CountryCode,
    val documentFormat: DocumentFormat,
    val docSide: DocSide,
) : Serializable
