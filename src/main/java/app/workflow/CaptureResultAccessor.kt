package app.workflow

import com.ixsafen.android.sdk.workflow.internal.workflow.model.CaptureResult

// Property reference to the capture result.
private val accessCaptureResult: (OnActivityResult) -> CaptureResult = OnActivityResult::captureResult
