/*
 * Navigation command that carries a CaptureResult as its payload.
 */
package app.workflow

import com.ixsafen.android.sdk.workflow.internal.workflow.model.CaptureResult

internal data class OnActivityResult(val captureResult: CaptureResult): NavigationCommand()
