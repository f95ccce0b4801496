/*
 * Forwards the fragment's welcome-screen analytics event to the analytics interactor.
 */
package com.ixsafen.android.sdk.capture.ui

import com.ixsafen.android.sdk.capture.analytics.AnalyticsInteractor

class WelcomePresenter constructor(
    private val analyticsInteractor: AnalyticsInteractor
) {

    fun trackWelcome() = analyticsInteractor.trackWelcome()
}
