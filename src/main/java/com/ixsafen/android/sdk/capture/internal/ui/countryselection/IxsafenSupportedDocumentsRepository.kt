package com.ixsafen.android.sdk.capture.internal.ui.countryselection

import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.api.client.data.DocType

/** The documents this SDK can capture: the API's document type as the SDK's [DocumentType]. */
class IxsafenSupportedDocumentsRepository {
    /** Throws IllegalArgumentException for a type the SDK does not know. */
    fun documentType(docType: DocType): DocumentType = DocumentType.valueOf(docType.name)
}
