/*
 * Builds a workflow screen's objects by hand as fields and hands the view model, intent launcher,
 * schedulers and navigation manager to a WorkflowFragment. Kotlin runs property initializers in
 * declaration order, so each field may only use fields declared above it; moving one higher would
 * read a property that is still null. Results from launched activities come back through the
 * launcher callback and reach the view model as events, and clearing this ViewModel clears the
 * view model too.
 */
package com.ixsafen.android.sdk.workflow.internal.di

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import app.workflow.ComponentFactory
import app.workflow.ConfigFactory
import app.workflow.ContextFactory
import app.workflow.DocumentSelectionHandlerFactory
import app.workflow.DocumentStepHandlerFactory
import app.workflow.DocumentTypesListener
import app.workflow.DocumentTypesSource
import app.workflow.DocumentsStore
import app.workflow.InstanceProvider
import app.workflow.IxsafenNavigationFactory
import app.workflow.NavigationManagerHolderFactory
import app.workflow.NavigatorFactory
import app.workflow.OnActivityResult
import app.workflow.ScopedProvider
import app.workflow.SessionFactory
import app.workflow.StepNavigatorFactory
import app.workflow.TrackerFactory
import app.workflow.WorkflowConfigFactory
import app.workflow.WorkflowFragmentMembersInjector
import app.workflow.WorkflowInteractorFactory
import app.workflow.WorkflowResultHandler
import app.workflow.WorkflowRunApiFactory
import app.workflow.WorkflowStateHandler
import app.workflow.WorkflowViewModelFactory
import com.ixsafen.android.sdk.capture.IxsafenConfig
import com.ixsafen.android.sdk.capture.common.permissions.RuntimePermissionsManager
import com.ixsafen.android.sdk.capture.document.DocumentConfigurationManager
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.workflow.internal.ui.WorkflowFragment
import com.ixsafen.android.sdk.workflow.internal.utils.WorkflowIntentLauncher
import com.ixsafen.api.client.IxsafenFetcher

/**
 * The workflow's objects, wired by hand through the SDK's DI factories: one navigation, run API,
 * tracker, capture session, capture component and view model per workflow screen, which holds
 * this in its ViewModel store. The camera's answers go to the view model as [OnActivityResult].
 */
internal class WorkflowComponent(
    context: Context,
    ixsafenConfig: IxsafenConfig,
    documentsStore: DocumentsStore
) : ViewModel() {
    interface Factory {
        fun create(): WorkflowComponent
    }

    /**
     * One schedulers instance, given to navigation, tracker, interactor, view model and the
     * fragment, so all of them run on the same schedulers.
     */
    private val schedulers = SchedulersProvider()
    private val navigation = ScopedProvider.provider(IxsafenNavigationFactory.create(InstanceProvider.of(schedulers)))
    /**
     * The navigator built on navigation is passed to the session, config, capture component,
     * document step handler, step navigator and view model.
     */
    private val navigator = NavigatorFactory.create(navigation)
    /**
     * The run API calls the configured base URL with the SDK token; the tracker and the interactor
     * both take this provider.
     */
    private val workflowRunApi = ScopedProvider.provider(WorkflowRunApiFactory.create(
        InstanceProvider.of(IxsafenFetcher(ixsafenConfig.baseUrl, ixsafenConfig.sdkToken))))
    private val workflowConfig = WorkflowConfigFactory.create(InstanceProvider.of(ixsafenConfig))
    private val tracker = ScopedProvider.provider(TrackerFactory.create(workflowRunApi, workflowConfig, InstanceProvider.of(schedulers)))
    private val session = ScopedProvider.provider(SessionFactory.create(navigator, InstanceProvider.of(RuntimePermissionsManager())))
    /**
     * The capture component gets the context, a config built from navigator, tracker and session,
     * and the same session, navigator and tracker.
     */
    private val component = ScopedProvider.provider(ComponentFactory.create(InstanceProvider.of(context),
        ConfigFactory.create(navigator, tracker, session), session, navigator, tracker))
    /**
     * The same documentsStore given to the interactor is passed here as the DocumentTypesListener,
     * so document types the handler reports reach the store the interactor reads.
     */
    private val documentStepHandler = DocumentStepHandlerFactory.create(navigator, session,
        DocumentSelectionHandlerFactory.create(InstanceProvider.of(DocumentConfigurationManager()),
            InstanceProvider.of(DocumentTypesSource()), navigator, tracker),
        InstanceProvider.of<DocumentTypesListener>(documentsStore))
    private val interactor = WorkflowInteractorFactory.create(workflowRunApi, workflowConfig, InstanceProvider.of(documentsStore),
        InstanceProvider.of(schedulers), ContextFactory.create(InstanceProvider.of(context)))
    /**
     * The view model joins the interactor, navigator, capture component, document step handler and
     * a step navigator, each with a new state and result handler.
     */
    private val viewModel = ScopedProvider.provider(WorkflowViewModelFactory.create(interactor, InstanceProvider.of(schedulers),
        navigator, InstanceProvider.of(WorkflowStateHandler()), component, documentStepHandler,
        StepNavigatorFactory.create(navigator, tracker), InstanceProvider.of(WorkflowResultHandler())))
    /**
     * Only an OK result with data is passed on; a cancelled or empty result, or data the capture
     * component turns into null, is dropped with no event.
     */
    private val intentLauncherBuilder = WorkflowIntentLauncher.b_2 { result ->
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            component.get().captured(data)?.let { viewModel.get().handleEvent(OnActivityResult(it)) }
        }
    }

    /**
     * Each member comes from the same fields, so every fragment injected by one component shares
     * one view model and navigation.
     */
    fun inject(fragment: WorkflowFragment) {
        WorkflowFragmentMembersInjector.injectViewModel(fragment, viewModel.get())
        WorkflowFragmentMembersInjector.injectIntentLauncher(fragment, intentLauncherBuilder)
        WorkflowFragmentMembersInjector.injectSchedulers(fragment, schedulers)
        WorkflowFragmentMembersInjector.injectNavigationManager(fragment,
            NavigationManagerHolderFactory.provideNavigationManagerHolder(navigation.get()))
    }

    /**
     * Forwards the end of this ViewModel to the workflow view model so it can release what it
     * holds.
     */
    override fun onCleared() = viewModel.get().onCleared()
}
