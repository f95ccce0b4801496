/*
 * Ignores the requested class and returns whatever the SDK controller's workflow component factory
 * creates. Because of the unchecked cast, it suits only requests for WorkflowComponent.
 */
package com.ixsafen.android.sdk.workflow.internal.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixsafen.android.sdk.capture.common.SdkController

internal class WorkflowViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SdkController.getInstance().getSdkComponent().workflowComponentFactory().create() as T
    }
}
