/*
 * Sealed base; DocumentState and ErrorState in this package extend it.
 */
package app.workflow

sealed class ResultState
