/*
 * Declares a module-internal singleton object with no members or state.
 */
package app.workflow

internal object NoInstancesAlt
