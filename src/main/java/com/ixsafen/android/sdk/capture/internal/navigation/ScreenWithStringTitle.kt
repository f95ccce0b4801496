package com.ixsafen.android.sdk.capture.internal.navigation

/** A screen whose title is a ready string. */
interface ScreenWithStringTitle : Screen {
    val titleString: String
}
