package com.ixsafen.android.sdk.capture.internal.navigation

/** A screen whose title is a string resource. */
interface ScreenWithResIdTitle : Screen {
    val titleResId: Int
}
