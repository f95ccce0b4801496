package com.ixsafen.android.sdk.capture.internal.util.logging

import android.util.Log

/** The SDK's log (its copy of Timber): writes to the Android log under the SDK's tag. */
object Timber {
    private const val TAG = "Ixsafen"

    fun e(message: String) {
        Log.e(TAG, message)
    }
}
