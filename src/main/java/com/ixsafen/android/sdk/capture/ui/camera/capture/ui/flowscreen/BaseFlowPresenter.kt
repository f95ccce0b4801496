/*
 * Decides whether a capture step's folded document has dedicated support. The bundle extension
 * first requires FOLDED format, then the private check accepts only driving licences from FR or DE
 * and national identity cards from IT or ZA, so a folded licence from IT returns false.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen

import com.ixsafen.android.sdk.capture.DocumentFormat
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.utils.CountryCode

internal open class BaseFlowPresenter {

    private fun isFoldedDocumentSupported(
        documentType: DocumentType,
        countryCode: CountryCode
    ): Boolean =
        (documentType == DocumentType.DRIVING_LICENCE && countryCode in listOf(
            CountryCode.FR,
            CountryCode.DE
        ))
           || (documentType == DocumentType.NATIONAL_IDENTITY_CARD && countryCode in listOf(
            CountryCode.IT,
            CountryCode.ZA
        ))

    protected fun CaptureStepDataBundle.isFoldedDocumentSupported(): Boolean =
        documentFormat == DocumentFormat.FOLDED &&
            isFoldedDocumentSupported(
                documentType = documentType,
                countryCode = countryCode
            )
}
