package com.ixsafen.android.sdk.capture.ui

import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.internal.navigation.Screen
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.ScreenConfig
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureCheckFragment
import kotlinx.android.parcel.Parcelize

/** The check screen of the capture step [stepTag] just taken ([CaptureCheckFragment]). */
@Parcelize
internal data class CaptureCheckScreen(private val stepTag: String, private val config: ScreenConfig.Check) : Screen {
    /**
     * Each call builds a new fragment from the parcelled tag and config. As a data class, screens
     * with equal fields compare equal, which the navigation manager's backTo lookup depends on.
     */
    override fun createFragment(): Fragment = CaptureCheckFragment.newInstance(stepTag, config)
}
