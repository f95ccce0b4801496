package app.workflow

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Where the workflow run is: [Idle] before it is loaded, then [ActiveTask] or [Finished]. The Java
 * leaves ([Finished], [IdleTaskState]) call the marker constructor with null.
 */
abstract class TaskState() {
    @Suppress("UNUSED_PARAMETER")
    constructor(marker: DefaultConstructorMarker?) : this()

    companion object {
        val Idle: TaskState get() = IdleTaskState.INSTANCE
    }
}
