/*
 * Sealed base for navigation commands; NavigationResult extends it.
 */
package app.workflow

sealed class NavigationCommand
