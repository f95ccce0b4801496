/*
 * Capture command with the document type, side and NFC arguments needed to open capture. The
 * country and format may be null.
 */
package app.workflow

import com.ixsafen.android.sdk.capture.DocumentFormat
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.flow.NfcArguments
import com.ixsafen.android.sdk.capture.utils.CountryCode
import com.ixsafen.api.client.data.DocSide

data class OpenDocumentCaptureActivity(
    val documentType: DocumentType,
    val docSide: DocSide,
    val countrySelection: CountryCode?,
    val documentFormat: DocumentFormat?,
    val nfcArguments: NfcArguments
) : CaptureCommand()
