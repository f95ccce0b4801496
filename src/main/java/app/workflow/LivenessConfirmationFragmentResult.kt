/*
 * Navigation result wrapping the liveness confirmation screen's result; as a data class it
 * compares by value.
 */
package app.workflow

import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessConfirmationFragment

internal data class LivenessConfirmationFragmentResult(val result: LivenessConfirmationFragment.LivenessConfirmationResult) : NavigationResult()
