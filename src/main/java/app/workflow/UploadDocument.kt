/*
 * Identifiable task listing the accepted document types per country, plus an NFC enabled flag.
 */
package app.workflow

import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.utils.CountryCode

internal data class UploadDocument(override val id: String, val nfcEnabled: Boolean, val supportedDocs: Map<CountryCode, List<DocumentType>>): Identifiable
