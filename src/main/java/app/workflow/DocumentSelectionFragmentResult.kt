/*
 * Navigation result pairing the chosen document type with its country code; equal only when both
 * match.
 */
package app.workflow

import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.utils.CountryCode

internal data class DocumentSelectionFragmentResult(val documentType: DocumentType, val countryCode: CountryCode) : NavigationResult()
