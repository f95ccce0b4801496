/*
 * Builds the WorkflowRunApi through an IxsafenFetcher and pulls the WorkflowConfig out of an
 * IxsafenConfig.
 */
package app.workflow

import com.ixsafen.android.sdk.capture.IxsafenConfig
import com.ixsafen.android.sdk.workflow.WorkflowConfig
import com.ixsafen.api.client.IxsafenFetcher

internal object WorkflowModule {

    fun createWorkflowApi(ixsafenFetcher: IxsafenFetcher): WorkflowRunApi {
        return ixsafenFetcher.api(WorkflowRunApi::class.java)
    }

    fun requireWorkflowConfig(ixsafenConfig: IxsafenConfig): WorkflowConfig {
        // Throws IllegalArgumentException when workflowConfig is null, instead of passing null on.
        return requireNotNull(ixsafenConfig.workflowConfig)
    }
}
