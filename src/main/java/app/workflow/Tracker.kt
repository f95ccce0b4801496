package app.workflow

import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.workflow.WorkflowConfig

/**
 * The workflow's tracking over its run API, handed to the step handlers. The SDK's events are
 * tracked through its analytics (AnalyticsInteractor), so nothing here is called yet.
 */
internal class Tracker(
    private val workflowRunApi: WorkflowRunApi,
    private val workflowConfig: WorkflowConfig,
    private val schedulersProvider: SchedulersProvider
)
