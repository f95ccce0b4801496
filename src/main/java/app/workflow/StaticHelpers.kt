/*
 * Declares a class that only its own code can instantiate.
 */
package app.workflow

internal class StaticHelpers private constructor()
