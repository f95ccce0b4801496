package app.workflow

import com.google.gson.Gson
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.workflow.WorkflowConfig
import com.ixsafen.android.sdk.workflow.a.a.a_2
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Steps the workflow run of [workflowConfig] through the workflow-run API: [loadWorkflowRun]
 * reads the run's current task into [workflowState] (ActiveTask with the interactive task, or
 * Finished), [completeTask] completes the task with the ids of its uploads and loads the next.
 * A task type the SDK does not know, or a document config it cannot read, becomes an
 * [UnsupportedTask]. API errors come out of the returned Completables.
 */
internal class WorkflowInteractor(
    private val workflowRunApi: WorkflowRunApi,
    private val workflowConfig: WorkflowConfig,
    private val documentsStore: DocumentsStore,
    private val schedulersProvider: SchedulersProvider,
    private val localeProvider: LocaleProvider,
) {
    private val gson = Gson()
    private val state = BehaviorSubject.createDefault(WorkflowState())

    val workflowState: Observable<WorkflowState> get() = state.hide()

    fun loadWorkflowRun(): Completable {
        val language = (workflowConfig.locale ?: localeProvider.locale).toLanguageTag()
        return workflowRunApi.getWorkflowRun(language, workflowConfig.workflowRunId)
            .subscribeOn(schedulersProvider.io)
            .map(::taskState)
            .doOnSuccess { state.onNext(WorkflowState(it)) }
            .ignoreElement()
    }

    fun completeTask(task: Identifiable, uploadIds: List<String>): Completable {
        val uploadTask = UploadTask(task.id, uploadIds.map { UploadTask.UploadItem(it) })
        return workflowRunApi.completeWorkflowRun(workflowConfig.workflowRunId, uploadTask)
            .subscribeOn(schedulersProvider.io)
            .andThen(Completable.defer { loadWorkflowRun() })
    }

    private fun taskState(run: WorkflowResponse): TaskState {
        if (run.isFinished) {
            return Finished(run.outcome == true)
        }
        val id = run.taskId.orEmpty()
        val task: Identifiable = try {
            when (run.taskType) {
                a_2.UPLOAD_DOCUMENT -> documentsStore.uploadDocument(id, run.configuration)
                a_2.UPLOAD_FACE_PHOTO -> UploadFacePhoto(id,
                    gson.fromJson(run.configuration, PhotoUploadTaskConfig::class.java).showIntro)
                a_2.UPLOAD_FACE_VIDEO -> gson.fromJson(run.configuration, VideoUploadTaskConfig::class.java)
                    .let { UploadFaceVideo(id, it.isShowIntro, it.isShowVideoConfirmation) }
                a_2.PROOF_OF_ADDRESS -> ProofOfAddress(id)
                null -> UnsupportedTask(id, run.taskDefId.orEmpty())
            }
        } catch (e: RuntimeException) {
            UnsupportedTask(id, run.taskDefId.orEmpty(), e)
        }
        return ActiveTask(InteractiveState(task))
    }
}
