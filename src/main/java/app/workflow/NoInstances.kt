/*
 * Declares a public singleton object that holds no state or members.
 */
package app.workflow

object NoInstances
