/*
 * Internal exception type that only passes its message to Exception.
 */
package com.ixsafen.android.sdk.capture.ui.camera.face

internal class UnknownCameraException(message: String) : Exception(message)
