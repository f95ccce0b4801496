package app.workflow

/** Where the workflow run is: [Idle] before it is loaded, then [ActiveTask] or [Finished]. */
sealed class TaskState {
    companion object {
        val Idle: TaskState get() = IdleState2
    }
}
