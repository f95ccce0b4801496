package com.ixsafen.android.sdk.capture.common.di

import android.content.Context
import com.ixsafen.android.sdk.capture.analytics.AnalyticsInteractor
import com.ixsafen.android.sdk.capture.ui.WelcomeFragment
import com.ixsafen.android.sdk.capture.ui.WelcomePresenter
import com.ixsafen.segment.analytics.Analytics

/**
 * The SDK's objects, wired by hand: one [AnalyticsInteractor] over the app's analytics client,
 * and the screens' presenters built on it.
 */
class SdkComponent(context: Context) {
    private val analyticsInteractor = AnalyticsInteractor(Analytics.with(context))

    fun inject(fragment: WelcomeFragment) {
        fragment.presenter = WelcomePresenter(analyticsInteractor)
    }
}
