/*
 * Returns a receiver's captureResult; the cast fails for anything but OnActivityResult.
 */
package app.workflow

private object CaptureResultProperty {
    operator fun get(receiver: Any?): Any? = (receiver as OnActivityResult).captureResult
}
