/*
 * State that pairs capture step data with the screen payload to upload.
 */
package app.workflow

import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle

data class DocumentUpload(
    val captureStepDataBundle: CaptureStepDataBundle,
    val documentUploadPayload: ScreenBase
) : StateBase()
