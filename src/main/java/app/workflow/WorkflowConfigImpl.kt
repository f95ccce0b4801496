package app.workflow

import com.ixsafen.android.sdk.capture.EnterpriseFeatures
import com.ixsafen.android.sdk.capture.config.MediaCallback
import com.ixsafen.android.sdk.workflow.WorkflowConfig
import java.util.Locale

/**
 * Plain WorkflowConfig holder; null optional values are skipped when building IxsafenConfig.
 */
internal data class WorkflowConfigImpl(
    override val sdkToken: String,
    override val workflowRunId: String,
    override val locale: Locale?,
    override val enterpriseFeatures: EnterpriseFeatures?,
    override val mediaCallback: MediaCallback?
) : WorkflowConfig
