/*
 * Sealed root type for navigation requests; its subclasses must be declared in this package and
 * module.
 */
package app.workflow

sealed class Navigation
