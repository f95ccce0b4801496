package com.ixsafen.android.sdk.capture.ui

import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.internal.navigation.Screen
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessConfirmationFragment
import kotlinx.android.parcel.Parcelize

/** The confirmation of the face video just recorded ([LivenessConfirmationFragment]). */
@Parcelize
internal object LivenessConfirmationScreen : Screen {
    /** The key the confirmation hands its result back under. */
    private const val REQUEST_KEY_LIVENESS_CONFIRMATION = "request_key_liveness_confirmation"

    override fun createFragment(): Fragment = LivenessConfirmationFragment.createInstance(REQUEST_KEY_LIVENESS_CONFIRMATION)
}
