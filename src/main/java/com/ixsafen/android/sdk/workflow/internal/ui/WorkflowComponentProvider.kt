/*
 * Gets the WorkflowComponent from the fragment's ViewModelStore, so repeated calls return one
 * instance that is created by the factory only once.
 */
package com.ixsafen.android.sdk.workflow.internal.ui

import androidx.lifecycle.ViewModelProvider
import com.ixsafen.android.sdk.workflow.internal.di.WorkflowComponent

internal class WorkflowComponentProvider(
    private val fragment: WorkflowFragment
) : () -> WorkflowComponent {
    override fun invoke(): WorkflowComponent = ViewModelProvider(
        this.fragment,
        WorkflowViewModelFactory()
    )[WorkflowComponent::class.java]
}
