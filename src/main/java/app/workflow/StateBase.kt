/*
 * Empty sealed base; any subclass must share its package and module.
 */
package app.workflow

sealed class StateBase
