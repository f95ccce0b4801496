/*
 * Navigation result carrying a capture step's data bundle; compared by identity, not value.
 */
package app.workflow

import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle

internal class CaptureStep(val captureStepDataBundle: CaptureStepDataBundle) : NavigationResult()
