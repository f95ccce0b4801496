package com.ixsafen.android.sdk.capture.ui.options

import com.ixsafen.android.sdk.capture.ui.CaptureType

/** What the welcome screen lists: the flow's capture steps, in the order the flow takes them. */
data class WelcomeScreenOptions(val flowSteps: List<CaptureType>)
