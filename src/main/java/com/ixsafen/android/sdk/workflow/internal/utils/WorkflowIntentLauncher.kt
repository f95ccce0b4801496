package com.ixsafen.android.sdk.workflow.internal.utils

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts

/** Starts the workflow's intents (the camera) through an activity's result registry. */
internal class WorkflowIntentLauncher(private val launcher: ActivityResultLauncher<Intent>) {
    fun launch(intent: Intent) = launcher.launch(intent)

    fun unregister() = launcher.unregister()

    /** Builds the launcher against a registry; each started intent's answer goes to [onResult]. */
    class b_2(private val onResult: (ActivityResult) -> Unit) {
        fun build(activityResultRegistry: ActivityResultRegistry) = WorkflowIntentLauncher(
            activityResultRegistry.register(KEY, ActivityResultContracts.StartActivityForResult(),
                ActivityResultCallback { onResult(it) }))
    }

    private companion object {
        const val KEY = "ixsafen_workflow_intent"
    }
}
