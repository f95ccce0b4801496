/*
 * Sealed base for capture commands such as OpenDocumentCaptureActivity.
 */
package app.workflow

sealed class CaptureCommand
