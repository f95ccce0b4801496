/*
 * Builds a new WorkflowIntentLauncher on each call, using the host activity's
 * ActivityResultRegistry, so the fragment must be attached.
 */
package com.ixsafen.android.sdk.workflow.internal.ui

import com.ixsafen.android.sdk.workflow.internal.utils.WorkflowIntentLauncher

internal class IntentLauncherProvider(
    private val fragment: WorkflowFragment
) : () -> WorkflowIntentLauncher {
    override fun invoke() = this.fragment.intentLauncherBuilder
        .build(activityResultRegistry = fragment.requireActivity().activityResultRegistry)
}
