package com.ixsafen.android.sdk.capture.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.IxsafenBaseContextWrappingDelegate
import com.ixsafen.android.sdk.capture.ExitCode
import com.ixsafen.android.sdk.capture.IxsafenConfig
import com.ixsafen.android.sdk.workflow.IxsafenWorkflow
import com.ixsafen.android.sdk.workflow.internal.ui.WorkflowFragment

/**
 * Hosts the workflow's screen, [WorkflowFragment], which runs the workflow run; the welcome's next
 * button reaches it through this activity, the welcome's Host. Ends with RESULT_OK when
 * the run is finished, RESULT_CANCELED plus an [ExitCode] when the user leaves, and
 * [RESULT_EXCEPTION] plus a [IxsafenWorkflow.WorkflowException] when the API fails or a task is
 * one this SDK cannot do.
 */
class IxsafenActivity : AppCompatActivity(), PageFragment.Host {
    private var contextDelegate: AppCompatDelegate? = null

    private val workflowFragment: WorkflowFragment
        get() = supportFragmentManager.findFragmentById(android.R.id.content) as WorkflowFragment

    override fun getDelegate(): AppCompatDelegate {
        return contextDelegate ?: IxsafenBaseContextWrappingDelegate(super.getDelegate()).also { contextDelegate = it }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, WorkflowFragment()).commit()
        }
    }

    /** The welcome's next button. */
    override fun onNextClicked() = workflowFragment.onNextClicked()

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED, Intent().putExtra(EXTRA_EXIT_CODE, ExitCode.USER_LEFT_ACTIVITY))
        finish()
    }

    companion object {
        /** The result code that carries a [IxsafenWorkflow.WorkflowException]. */
        const val RESULT_EXCEPTION = -2
        const val EXCEPTION_RESULT = "ixsafen_exception_result"
        private const val EXTRA_EXIT_CODE = "ixsafen_exit_code"

        /** The flow for [config], which SdkController.init has been given. */
        @JvmStatic
        fun create(context: Context, @Suppress("UNUSED_PARAMETER") config: IxsafenConfig): Intent =
            Intent(context, IxsafenActivity::class.java)

        /** The exit code of a flow the user left, or null. */
        @JvmStatic
        fun getErrorCodeFrom(data: Intent?): ExitCode? = data?.getSerializableExtra(EXTRA_EXIT_CODE) as? ExitCode
    }
}
