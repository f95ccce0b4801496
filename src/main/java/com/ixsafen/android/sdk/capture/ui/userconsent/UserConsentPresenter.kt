/*
 * Fetches the consent page content from the repository and passes it to the view, with loading
 * shown before the request and hidden when it ends; it also forwards a consent event to analytics.
 * The fetch's subscription is kept in the presenter's compositeDisposable.
 */
package com.ixsafen.android.sdk.capture.ui.userconsent

import com.ixsafen.android.sdk.capture.analytics.AnalyticsInteractor
import com.ixsafen.android.sdk.capture.ui.base.BasePresenter
import com.ixsafen.android.sdk.capture.ui.base.BaseView
import com.ixsafen.android.sdk.capture.utils.subscribeAndObserve

internal open class UserConsentPresenter(
    private val userConsentRepository: UserConsentRepository,
    private val analyticsInteractor: AnalyticsInteractor
) : BasePresenter<UserConsentPresenter.View>() {

    fun getUserConsentPage() {
        view.onShowLoading()

        // Both callbacks hide loading first, so the indicator clears whether the page arrives or
        // the request fails.
        val disposable = userConsentRepository.getUserConsentPage()
            .subscribeAndObserve()
            .subscribe(
                { content ->
                    view.onHideLoading()
                    view.onPageReady(content)
                },
                { error ->
                    view.onHideLoading()
                    view.onShowError(error.message)
                }
            )
        compositeDisposable.add(disposable)
    }

    fun trackUserConsent() {
        analyticsInteractor.trackUserConsent()
    }

    interface View : BaseView {
        fun onPageReady(content: String)
    }
}
