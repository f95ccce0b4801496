package com.ixsafen.android.sdk.capture.internal.ui.countryselection

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.workflow.CountrySelectionResult

/**
 * The country selection's screen. Only its result is read here: no workflow step of this build
 * shows it, and its screen is not in this repository.
 */
class CountrySelectionFragment : Fragment() {
    companion object {
        private const val KEY_RESULT = "country_selection_result"

        /** The country the selection handed back under its request key. */
        @JvmStatic
        fun getResult(bundle: Bundle): CountrySelectionResult =
            @Suppress("DEPRECATION")
            bundle.getParcelable<CountrySelectionResult>(KEY_RESULT)!!
    }
}
