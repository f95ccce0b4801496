package app.workflow

/** The workflow run is not loaded yet (TaskState.Idle). Stateless: the one object is shared. */
object IdleState2 : TaskState()
