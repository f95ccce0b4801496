/*
 * Sealed navigation command subtype serving as the base for results.
 */
package app.workflow

sealed class NavigationResult : NavigationCommand()
