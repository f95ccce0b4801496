package com.ixsafen.android.sdk.capture.analytics

import com.ixsafen.segment.analytics.Analytics

/** The SDK's screen events, handed to the analytics client under their event names. */
class AnalyticsInteractor(private val analytics: Analytics) {

    fun trackWelcome() = analytics.track("Welcome")
}
