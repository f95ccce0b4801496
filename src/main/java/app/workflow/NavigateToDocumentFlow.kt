/*
 * Describes a navigation request to capture a document, carrying its type, country, side, format
 * and NFC arguments.
 */
package app.workflow

import com.ixsafen.android.sdk.capture.DocumentFormat
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.flow.NfcArguments
import com.ixsafen.android.sdk.capture.utils.CountryCode
import com.ixsafen.api.client.data.DocSide

data class NavigateToDocumentFlow(
    val documentType: DocumentType,
    val countryCode: CountryCode?,
    val docSide: DocSide,
    val documentFormat: DocumentFormat?,
    val nfcArguments: NfcArguments
) : Navigation()
