/*
 * Task state that holds the current workflow task as an OutcomeMarker, compared by value.
 */
package app.workflow

internal data class ActiveTask(val workflowTask: OutcomeMarker) : TaskState()
