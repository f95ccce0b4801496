/*
 * Sealed navigation subtype grouping screen navigations; being abstract, only its subclasses can
 * be instantiated.
 */
package app.workflow

sealed class ScreenNavigation : Navigation()
