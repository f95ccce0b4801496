/*
 * Declares a class with only a private constructor and no members.
 */
package app.workflow

class InstantiationGuardTwo private constructor()
