package app.workflow

import android.os.Parcelable
import com.ixsafen.android.sdk.capture.utils.CountryCode
import kotlinx.parcelize.Parcelize

/** The country picked on the country selection. */
@Parcelize
data class CountrySelectionResult(val countryCode: CountryCode) : Parcelable
