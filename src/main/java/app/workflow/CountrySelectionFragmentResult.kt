/*
 * Navigation result carrying the selected country code; as a data class it compares by value.
 */
package app.workflow

import com.ixsafen.android.sdk.capture.utils.CountryCode

internal data class CountrySelectionFragmentResult(val countryCode: CountryCode) : NavigationResult()
