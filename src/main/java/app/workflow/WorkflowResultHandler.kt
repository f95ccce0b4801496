package app.workflow

import com.ixsafen.android.sdk.workflow.IxsafenWorkflow
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * How the workflow ends: the run finished, or an exception (an API error, a task this SDK cannot
 * do). The screen hosting the workflow hands the first end on as its result.
 */
internal class WorkflowResultHandler {
    private val result = BehaviorSubject.create<Result>()

    val results: Observable<Result> get() = result.take(1)

    fun onFinished() = result.onNext(Result.Finished)

    fun onException(message: String) = result.onNext(Result.Exception(IxsafenWorkflow.WorkflowException(message)))

    sealed class Result {
        object Finished : Result()
        class Exception(val exception: IxsafenWorkflow.WorkflowException) : Result()
    }
}
