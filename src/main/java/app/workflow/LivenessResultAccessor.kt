package app.workflow

import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessConfirmationFragment

// Property reference to the liveness confirmation result.
private val accessLivenessResult: (LivenessConfirmationFragmentResult) -> LivenessConfirmationFragment.LivenessConfirmationResult =
    LivenessConfirmationFragmentResult::result
