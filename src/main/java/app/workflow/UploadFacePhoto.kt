/*
 * Identifiable face-photo task with a flag for showing an intro.
 */
package app.workflow

internal data class UploadFacePhoto(override val id: String, val showIntro: Boolean): Identifiable
