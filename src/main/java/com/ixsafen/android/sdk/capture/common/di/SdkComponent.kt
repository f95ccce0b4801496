package com.ixsafen.android.sdk.capture.common.di

import android.content.Context
import app.workflow.DocumentsStoreFactory
import com.google.gson.Gson
import com.ixsafen.android.sdk.capture.analytics.AnalyticsInteractor
import com.ixsafen.android.sdk.capture.ui.WelcomeFragment
import com.ixsafen.android.sdk.capture.ui.WelcomePresenter
import com.ixsafen.android.sdk.capture.internal.ui.countryselection.IxsafenSupportedDocumentsRepository
import com.ixsafen.android.sdk.capture.ui.restricteddocument.host.RestrictedDocumentHostFragment
import com.ixsafen.android.sdk.capture.common.SdkController
import com.ixsafen.android.sdk.workflow.internal.di.WorkflowComponent
import com.ixsafen.segment.analytics.Analytics

/**
 * The SDK's objects, wired by hand: one [AnalyticsInteractor] over the app's analytics client,
 * and the screens' presenters built on it; one [documentsStore], which the workflow fills with the
 * document task's documents and the document selection reads; a [WorkflowComponent] for each
 * workflow screen.
 */
class SdkComponent(private val context: Context) {
    private val analyticsInteractor = AnalyticsInteractor(Analytics.with(context))
    val documentsStore = DocumentsStoreFactory.create(IxsafenSupportedDocumentsRepository(), Gson())

    fun inject(fragment: WelcomeFragment) {
        fragment.presenter = WelcomePresenter(analyticsInteractor)
    }

    fun inject(fragment: RestrictedDocumentHostFragment) {
        fragment.documentsStore = documentsStore
    }

    internal fun workflowComponentFactory() = object : WorkflowComponent.Factory {
        override fun create() = WorkflowComponent(context, SdkController.getInstance().config!!, documentsStore)
    }
}
