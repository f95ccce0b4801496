package com.ixsafen.android.sdk.capture.common

import android.content.Context
import com.ixsafen.android.sdk.capture.IxsafenConfig

/** Holds the SDK's set-up: the application context and the config of the flow being started. */
class SdkController private constructor() {
    var applicationContext: Context? = null
        private set
    var config: IxsafenConfig? = null
        private set

    fun init(context: Context, config: IxsafenConfig) {
        applicationContext = context.applicationContext
        this.config = config
    }

    companion object {
        private val instance = SdkController()

        @JvmStatic
        fun getInstance(): SdkController = instance
    }
}
