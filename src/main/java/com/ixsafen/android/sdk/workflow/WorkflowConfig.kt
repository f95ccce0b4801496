package com.ixsafen.android.sdk.workflow

import com.ixsafen.android.sdk.capture.EnterpriseFeatures
import com.ixsafen.android.sdk.capture.config.MediaCallback
import java.util.Locale

/** What a workflow run needs: the SDK token and the run's id, and the optional settings. */
interface WorkflowConfig {
    val sdkToken: String
    val workflowRunId: String
    val locale: Locale?
    val enterpriseFeatures: EnterpriseFeatures?
    val mediaCallback: MediaCallback?
}
