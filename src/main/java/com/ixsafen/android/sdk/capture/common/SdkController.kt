package com.ixsafen.android.sdk.capture.common

import android.content.Context
import com.ixsafen.android.sdk.capture.IxsafenConfig
import com.ixsafen.android.sdk.capture.common.di.SdkComponent

/** Holds the SDK's set-up: the application context and the config of the flow being started. */
class SdkController private constructor() {
    var applicationContext: Context? = null
        private set
    var config: IxsafenConfig? = null
        private set
    private var sdkComponent: SdkComponent? = null

    fun init(context: Context, config: IxsafenConfig) {
        applicationContext = context.applicationContext
        this.config = config
    }

    /** The SDK's objects over the application context that init was given, made on first use. */
    fun getSdkComponent(): SdkComponent =
        sdkComponent ?: SdkComponent(applicationContext!!).also { sdkComponent = it }

    companion object {
        private val instance = SdkController()

        @JvmStatic
        fun getInstance(): SdkController = instance
    }
}
