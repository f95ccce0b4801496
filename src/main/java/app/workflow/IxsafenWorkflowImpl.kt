/*
 * Turns a WorkflowConfig into an IxsafenConfig, initializes the SDK and the stored locale, and
 * builds the intent that launches IxsafenActivity. createIntent and startActivityForResult share
 * that path, so every launch re-initializes the SDK controller before the intent exists.
 * handleActivityResult maps the returned result code and extras to ResultListener callbacks. It
 * falls back to a common handler when no specific case delivers a callback.
 */
package app.workflow

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ixsafen.android.sdk.capture.IxsafenConfig
import com.ixsafen.android.sdk.capture.common.SdkController
import com.ixsafen.android.sdk.capture.common.preferences.SharedPreferencesDataSource
import com.ixsafen.android.sdk.capture.ui.IxsafenActivity
import com.ixsafen.android.sdk.workflow.IxsafenWorkflow
import com.ixsafen.android.sdk.workflow.WorkflowConfig

internal class IxsafenWorkflowImpl(private val context: Context) : IxsafenWorkflow {

    private val appContext: Context = context.applicationContext
    /**
     * Built on the first locale save or reset, not when this class is created.
     */
    private val preferencesSource = lazy { SharedPreferencesDataSource(appContext) }

    override fun createIntent(workflowConfig: WorkflowConfig): Intent {
        return buildConfig(workflowConfig).buildIntent()
    }

    override fun startActivityForResult(activity: Activity, requestCode: Int, workflowConfig: WorkflowConfig) {
        activity.startActivityForResult(createIntent(workflowConfig), requestCode)
    }

    override fun handleActivityResult(resultCode: Int, data: Intent?, resultListener: IxsafenWorkflow.ResultListener) {
        // Deferred so the common handler runs only after the specific cases below decline the
        // result.
        val commonResultHandler = {
            handleCommonResultCode(resultListener, data, resultCode)
        }

        // Read up front but used only by the RESULT_CANCELED case.
        val sdkError = IxsafenActivity.getErrorCodeFrom(data)
        // Each case yields whether it delivered a callback; a -2 result without a
        // WorkflowException extra, or a cancel without an error code, yields false.
        val handled = when (resultCode) {
            Activity.RESULT_OK -> {
                resultListener.onUserCompleted()
                true
            }
            // Result code used by the SDK to report an error
            -2 -> {
                val result = data?.getSerializableExtra("ixsafen_exception_result") as? IxsafenWorkflow.WorkflowException
                result?.let {
                    resultListener.onException(it)
                    true
                } ?: false
            }
            Activity.RESULT_CANCELED -> {
                sdkError?.let {
                    resultListener.onUserExited(it)
                    true
                } ?: false
            }
            else -> false
        }

        if (!handled) {
            commonResultHandler.invoke()
        }
    }

    /**
     * The token and workflow config are always set, while locale, enterprise features and media
     * callback are set only when non-null; run returns the builder itself so build can follow.
     */
    private fun buildConfig(config: WorkflowConfig): IxsafenConfig {
        return IxsafenConfig.builder(context)
            .withSDKToken(config.sdkToken)
            .withWorkflowConfig(config)
            .run {
                config.locale?.let { withLocale(it) }
                config.enterpriseFeatures?.let { withEnterpriseFeatures(it) }
                config.mediaCallback?.let { withMediaCallback(it) }
                this
            }.build()
    }

    private fun IxsafenConfig.buildIntent(): Intent {
        // The SDK is initialized before the activity intent is created, on every createIntent
        // call.
        initSdk(this)
        return IxsafenActivity.create(context, this)
    }

    private fun initSdk(config: IxsafenConfig) {
        // Persist the configured locale, or clear a previously saved one
        config.locale?.let { preferencesSource.value.saveLocale(it) } ?: resetLocale()
        // Runs after the locale is saved or cleared and uses the application context rather than
        // the one passed in.
        SdkController.getInstance().init(appContext, config)
    }

    private fun resetLocale() {
        preferencesSource.value.resetLocale()
    }
}
