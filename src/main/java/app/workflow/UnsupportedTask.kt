/*
 * Identifiable task record with a name and an optional Throwable reason.
 */
package app.workflow

internal data class UnsupportedTask(override val id: String = "", val taskName: String, val reason: Throwable? = null): Identifiable
