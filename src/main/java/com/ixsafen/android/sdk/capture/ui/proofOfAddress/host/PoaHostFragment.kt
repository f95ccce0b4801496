package com.ixsafen.android.sdk.capture.ui.proofOfAddress.host

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlinx.parcelize.Parcelize

/**
 * The proof-of-address capture's host screen. Only its result is read here: the workflow's proof
 * of address task is one this build does not capture, and its screen is not in this repository.
 */
class PoaHostFragment : Fragment() {

    /** What the proof-of-address capture hands back: the document it submitted. */
    sealed class PoaResult : Parcelable {
        @Parcelize
        data class OnDocumentSubmittedResult(val documentId: String) : PoaResult()
    }

    companion object {
        private const val KEY_RESULT = "poa_result"

        /** The result the capture handed back under its request key. */
        @JvmStatic
        fun getPoaResult(bundle: Bundle): PoaResult =
            @Suppress("DEPRECATION")
            bundle.getParcelable<PoaResult>(KEY_RESULT)!!
    }
}
