/*
 * Extracts the interactive task from each emitted workflow state, dropping states that do not
 * carry one.
 */
package app.workflow

import io.reactivex.rxjava3.core.Observable

fun Observable<WorkflowState>.interactiveTasks(): Observable<Identifiable> {
    // Emits nothing for states whose task is inactive or not interactive.
    return map(WorkflowState::currentTaskState)
        .filter { it is ActiveTask }
        .cast(ActiveTask::class.java)
        .map(ActiveTask::workflowTask)
        .filter { it is InteractiveState }
        .cast(InteractiveState::class.java)
        .map(InteractiveState::interactiveTask)
}
