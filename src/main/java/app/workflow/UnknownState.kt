/*
 * OutcomeMarker holding a private task type, seen only via toString and equality.
 */
package app.workflow

data class UnknownState(
    private val taskType: String
) : OutcomeMarker {
    override fun toString(): String = "UnknownTask(taskType=$taskType)"
}
