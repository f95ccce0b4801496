package com.ixsafen.android.sdk.capture.ui.nfc

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment

/**
 * The NFC reading flow's host screen. Only its result is read here: the NFC reading code is not in
 * this repository, and no step of this build starts it.
 */
class NfcHostFragment : Fragment() {

    /** What the NFC reading hands back. */
    interface NfcHostResult : Parcelable

    companion object {
        private const val KEY_RESULT = "nfc_host_result"

        /** The result the NFC flow handed back under its request key. */
        @JvmStatic
        fun getNfcHostResult(bundle: Bundle): NfcHostResult =
            @Suppress("DEPRECATION")
            bundle.getParcelable<NfcHostResult>(KEY_RESULT)!!
    }
}
