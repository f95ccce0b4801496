package app.workflow

/**
 * Navigation command carrying the capture result returned from an activity.
 */
internal data class OnActivityResult(val captureResult: CaptureResult): NavigationCommand()
