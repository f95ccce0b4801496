/*
 * Builds a WorkflowNavigator around the fragment's navigation manager and child fragment manager.
 * Back-stack changes are reported to the view model as OnBackstackChange. The back button is shown
 * only above one screen: a count of 1 hides it, and 2 shows it.
 */
package com.ixsafen.android.sdk.workflow.internal.ui

import app.workflow.OnBackstackChange
import app.workflow.WorkflowNavigator

internal class WorkflowNavigatorFactory(
    private val fragment: WorkflowFragment
) : () -> WorkflowNavigator {
    override fun invoke() = WorkflowNavigator(
        fragmentNavigationManager = fragment.navigationManager,
        onBackstackChange = { screens ->
            fragment.viewModel.handleEvent(event = OnBackstackChange(screens))
        },
        childFragmentManager = fragment.childFragmentManager,
        shouldShowBackButton = { backstackCount ->
            fragment.updateBackButton(backstackCount > 1)
        }
    )
}
