package app.workflow

/**
 * Holds the state of the workflow's current task.
 */
data class WorkflowState(
    val currentTaskState: TaskState = TaskState.Idle,
)
