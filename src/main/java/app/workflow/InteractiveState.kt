/*
 * OutcomeMarker that holds one Identifiable interactive task.
 */
package app.workflow

data class InteractiveState(
    val interactiveTask: Identifiable
) : OutcomeMarker {
    override fun toString(): String = "Interactive(interactiveTask=$interactiveTask)"
}
