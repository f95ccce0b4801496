package com.ixsafen.android.sdk.workflow

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.workflow.IxsafenWorkflowImpl
import com.ixsafen.android.sdk.capture.ExitCode
import java.io.Serializable

/**
 * The workflow's public entry: the intent that runs a workflow run, and the reading of its result.
 */
interface IxsafenWorkflow {

    fun createIntent(workflowConfig: WorkflowConfig): Intent

    fun startActivityForResult(activity: Activity, requestCode: Int, workflowConfig: WorkflowConfig)

    fun handleActivityResult(resultCode: Int, data: Intent?, resultListener: ResultListener)

    /** How a workflow run ended for the host app. */
    interface ResultListener {
        fun onUserCompleted()

        fun onUserExited(exitCode: ExitCode)

        fun onException(exception: WorkflowException)
    }

    /** A run that could not go on: the API failed, or it met a task this SDK cannot do. */
    open class WorkflowException(message: String) : Exception(message), Serializable

    companion object {
        @JvmStatic
        fun create(context: Context): IxsafenWorkflow = IxsafenWorkflowImpl(context)
    }
}
