package com.ixsafen.android.sdk.capture

import android.content.Context
import com.ixsafen.android.sdk.workflow.WorkflowConfig
import java.util.Locale

/**
 * The flow's settings, made by [Builder]. baseUrl is the identity API's address, [apiBaseUrl]
 * unless changed (a test points it at the local stand-in).
 */
class IxsafenConfig private constructor(
    val sdkToken: String,
    val workflowConfig: WorkflowConfig?,
    val locale: Locale?,
    val enterpriseFeatures: EnterpriseFeatures?,
    val mediaCallback: com.ixsafen.android.sdk.capture.config.MediaCallback?,
    val baseUrl: String,
) {

    class Builder internal constructor(@Suppress("unused") private val context: Context) {
        private var sdkToken: String? = null
        private var workflowConfig: WorkflowConfig? = null
        private var locale: Locale? = null
        private var enterpriseFeatures: EnterpriseFeatures? = null
        private var mediaCallback: com.ixsafen.android.sdk.capture.config.MediaCallback? = null

        fun withSDKToken(token: String) = apply { sdkToken = token }

        fun withWorkflowConfig(config: WorkflowConfig) = apply { workflowConfig = config }

        fun withLocale(locale: Locale) = apply { this.locale = locale }

        fun withEnterpriseFeatures(features: EnterpriseFeatures) = apply { enterpriseFeatures = features }

        fun withMediaCallback(callback: com.ixsafen.android.sdk.capture.config.MediaCallback) =
            apply { mediaCallback = callback }

        fun build(): IxsafenConfig = IxsafenConfig(
            requireNotNull(sdkToken) { "An SDK token is required" },
            workflowConfig, locale, enterpriseFeatures, mediaCallback, apiBaseUrl
        )
    }

    companion object {
        /**
         * The identity API's address that new configs get, a setting like the app's base URL: by
         * default the local identity stand-in beside the exchange stand-in.
         */
        @JvmStatic
        var apiBaseUrl: String = "http://127.0.0.1:8080/api/mobile/"

        @JvmStatic
        fun builder(context: Context) = Builder(context)
    }
}
