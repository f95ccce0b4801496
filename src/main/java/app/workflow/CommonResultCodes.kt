package app.workflow

import android.app.Activity
import android.content.Intent
import com.ixsafen.android.sdk.capture.ExitCode
import com.ixsafen.android.sdk.workflow.IxsafenWorkflow

/**
 * The results the workflow's own branches leave: a cancel without an exit code is the user
 * leaving, anything else an unknown ending.
 */
internal fun handleCommonResultCode(resultListener: IxsafenWorkflow.ResultListener, data: Intent?, resultCode: Int) {
    if (resultCode == Activity.RESULT_CANCELED) {
        resultListener.onUserExited(ExitCode.USER_LEFT_ACTIVITY)
    } else {
        resultListener.onException(IxsafenWorkflow.WorkflowException("Unexpected result code $resultCode"))
    }
}
