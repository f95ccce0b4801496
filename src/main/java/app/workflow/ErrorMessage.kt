/*
 * Error command that carries a single message string.
 */
package app.workflow

class ErrorMessage(val message: String) : ErrorCommand()
