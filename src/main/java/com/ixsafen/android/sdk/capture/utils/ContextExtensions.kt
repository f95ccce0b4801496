/*
 * Helpers on Context: a dimension resource read in pixels, and a 100 ms success vibration that
 * picks its vibrate call by the device's API level.
 */
package com.ixsafen.android.sdk.capture.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.annotation.DimenRes

/** The dimension [id] in pixels. */
fun Context.dimen(@DimenRes id: Int): Float = resources.getDimension(id)

/** A short vibration telling the user a capture succeeded. */
fun Context.vibrateForSuccess() {
    // Without a Vibrator service there is nothing to vibrate, so the call returns and no vibration
    // happens.
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
    // VibrationEffect only exists from API 26 (O); older devices take the plain duration call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(SUCCESS_VIBRATION_MS, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        @Suppress("DEPRECATION")
        vibrator.vibrate(SUCCESS_VIBRATION_MS)
    }
}

private const val SUCCESS_VIBRATION_MS = 100L
