/*
 * Identifiable face-video task with flags for intro and video confirmation.
 */
package app.workflow

internal data class UploadFaceVideo(override val id: String, val showIntro: Boolean, val showVideoConfirmation: Boolean): Identifiable
