package com.ixsafen.android.sdk.workflow.internal.ui

import android.content.Intent
import android.provider.MediaStore
import androidx.lifecycle.ViewModel
import app.workflow.CaptureStep
import app.workflow.Component
import app.workflow.DocumentSelectionFragmentResult
import app.workflow.DocumentStepHandler
import app.workflow.Identifiable
import app.workflow.InstanceOfFinishedStatePredicate
import app.workflow.LivenessConfirmationFragmentResult
import app.workflow.OnActivityResult
import app.workflow.OnBackPressed
import app.workflow.StepNavigator
import app.workflow.UnsupportedTask
import app.workflow.UploadDocument
import app.workflow.UploadFacePhoto
import app.workflow.UploadFaceVideo
import app.workflow.WorkflowInteractor
import app.workflow.WorkflowResultHandler
import app.workflow.WorkflowState
import app.workflow.WorkflowStateHandler
import app.workflow.interactiveTasks
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.facedetector.FaceDetectorResult
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.capture.ui.LivenessConfirmationScreen
import com.ixsafen.android.sdk.capture.ui.camera.document.liveness.DocumentLivenessResponse
import com.ixsafen.android.sdk.capture.ui.camera.document.liveness.FileUploadListener
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessConfirmationFragment.LivenessConfirmationResult
import com.ixsafen.android.sdk.capture.upload.ErrorType
import com.ixsafen.android.sdk.workflow.internal.workflow.model.CaptureResult
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Runs a workflow run: each interactive task the [WorkflowInteractor] reads from the
 * workflow-run API is shown ([viewState]), captured with the device's camera ([cameraRequests];
 * a document once it is chosen and the camera permitted, see [DocumentStepHandler]), uploaded
 * through the [Component] and completed through the interactor, until the run is finished. The
 * end, finished or an exception, goes to the [WorkflowResultHandler]. The screens' results come in
 * as events through [handleEvent].
 */
internal class WorkflowViewModel(
    private val workflowInteractor: WorkflowInteractor,
    private val schedulersProvider: SchedulersProvider,
    private val navigator: Navigator,
    private val workflowStateHandler: WorkflowStateHandler,
    private val component: Component,
    private val documentStepHandler: DocumentStepHandler,
    private val stepNavigator: StepNavigator,
    private val workflowResultHandler: WorkflowResultHandler
) : ViewModel() {
    private val disposables = CompositeDisposable()
    private val state = BehaviorSubject.create<TaskViewState>()
    private val camera = PublishSubject.create<Intent>()

    /** The task on screen, or null while the welcome screen shows. */
    private var task: Identifiable? = null

    /** The selfie being checked for a face, and the face video on the confirmation screen. */
    private var selfie: CaptureResult? = null
    private var recordedVideo: CaptureResult? = null

    /** The task on screen: its texts, and whether its button may be pressed. */
    val viewState: Observable<TaskViewState> get() = state.hide()

    /** The camera intents to start; their answers come back as [OnActivityResult]. */
    val cameraRequests: Observable<Intent> get() = camera.hide()

    val results: Observable<WorkflowResultHandler.Result> get() = workflowResultHandler.results

    init {
        val taskStates = workflowInteractor.workflowState.map(WorkflowState::currentTaskState)
        disposables.add(taskStates.filter(InstanceOfFinishedStatePredicate<Any>()).observeOn(schedulersProvider.ui)
            .subscribe { workflowResultHandler.onFinished() })
        disposables.add(workflowInteractor.workflowState.interactiveTasks().observeOn(schedulersProvider.ui).subscribe(::onTask))
        disposables.add(component.faceDetector.resultObservable.observeOn(schedulersProvider.ui).subscribe(::onSelfieChecked))
        component.documentLiveness.fileUploadListener = object : FileUploadListener {
            override fun onFilesUploaded(response: DocumentLivenessResponse) =
                complete(listOfNotNull(response.frontSide, response.backSide, response.video))

            override fun onFileUploadFailed(errorType: ErrorType) = fail(component.uploadError(errorType))

            override fun onFilesNotFound() = fail(component.text("ixsafen_error_document_files_not_found"))
        }
    }

    /** The welcome's next button: loads the run. */
    fun loadRun() {
        state.onNext(TaskViewState(state.value?.texts, enabled = false))
        stepNavigator.showLoading()
        run(workflowInteractor.loadWorkflowRun())
    }

    /**
     * A screen's result or a navigation event: the document chosen, the camera permitted, the
     * video confirmed or to record again, the camera's answer, back from an error to the task.
     * Others are not acted on by the steps this SDK runs.
     */
    fun handleEvent(event: Any) {
        when (event) {
            is DocumentSelectionFragmentResult -> documentStepHandler.onDocumentSelected(event)
            is CaptureStep -> {
                documentStepHandler.onCameraPermitted(event.captureStepDataBundle)
                startCamera()
            }
            is LivenessConfirmationFragmentResult -> onVideoConfirmed(event.result)
            is OnActivityResult -> onCaptured(event.captureResult)
            is OnBackPressed -> stepNavigator.backToTask()
        }
    }

    private fun onTask(current: Identifiable) {
        if (current is UnsupportedTask) {
            fail("Unsupported task: ${current.taskName}")
            return
        }
        task = current
        component.startSession()
        (current as? UploadDocument)?.let(documentStepHandler::onTaskShown)
        stepNavigator.showTask()
        state.onNext(TaskViewState(workflowStateHandler.texts(current), enabled = true))
    }

    /** The task's button: a document is chosen first; otherwise the camera starts. */
    fun onCaptureRequested() {
        val document = task as? UploadDocument
        if (document == null || !documentStepHandler.onCaptureRequested(document)) {
            startCamera()
        }
    }

    private fun startCamera() {
        camera.onNext(Intent(if (task is UploadFaceVideo) MediaStore.ACTION_VIDEO_CAPTURE else MediaStore.ACTION_IMAGE_CAPTURE))
    }

    /**
     * The camera's answer: a document's side is kept (all its sides taken, they are uploaded); a
     * selfie is checked for a face first; a face video whose task asks for it is confirmed first.
     */
    private fun onCaptured(media: CaptureResult) {
        val current = task ?: return
        if (current is UploadDocument) {
            val allSides = documentStepHandler.onSideCaptured(media.content, component.capturedFilesDir())
            if (!allSides) {
                setSubtitle("ixsafen_task_document_back_subtitle", enabled = true)
                return
            }
            disable()
            stepNavigator.showLoading()
            if (documentStepHandler.sides == 1) {
                disposables.add(component.uploadPhotoPage(documentStepHandler.chosenDocumentType)
                    .subscribe(::complete) { e -> fail(e.message ?: e.toString()) })
                return
            }
            component.documentLiveness.uploadDocLivenessFiles(component.capturedFilesDir(), component.sessionId,
                documentStepHandler.chosenDocumentType)
            return
        }
        disable()
        if (current is UploadFacePhoto) {
            selfie = media
            component.faceDetector.process(media.picture!!)
            return
        }
        if ((current as? UploadFaceVideo)?.showVideoConfirmation == true) {
            recordedVideo = media
            stepNavigator.showStep(LivenessConfirmationScreen)
            return
        }
        stepNavigator.showLoading()
        upload(media)
    }

    /**
     * A selfie with no face in it is asked for again; otherwise it is uploaded (also when the
     * detector could not run on the device: the check is then left to the server).
     */
    private fun onSelfieChecked(result: FaceDetectorResult) {
        val media = selfie ?: return
        selfie = null
        if (result == FaceDetectorResult.FaceNotDetected) {
            setSubtitle("ixsafen_error_no_face", enabled = true)
            return
        }
        stepNavigator.showLoading()
        upload(media)
    }

    /**
     * The video confirmation's answer: a confirmed video is uploaded; to record it again, the task
     * is shown again and its button starts the camera.
     */
    private fun onVideoConfirmed(result: LivenessConfirmationResult) {
        val media = recordedVideo ?: return
        recordedVideo = null
        if (result == LivenessConfirmationResult.RECORD_AGAIN) {
            stepNavigator.backToTask()
            state.onNext(TaskViewState(state.value?.texts, enabled = true))
            return
        }
        stepNavigator.showLoading()
        upload(media)
    }

    private fun setSubtitle(name: String, enabled: Boolean) {
        val texts = state.value?.texts ?: return
        state.onNext(TaskViewState(listOf(texts[0], name), enabled))
    }

    private fun disable() = state.onNext(TaskViewState(state.value?.texts, enabled = false))

    private fun upload(media: CaptureResult) {
        component.upload(media, workflowStateHandler.mediaType(task!!), { complete(listOf(it)) }, ::fail)
    }

    private fun complete(mediaIds: List<String>) {
        run(workflowInteractor.completeTask(task!!, mediaIds))
    }

    /** Runs a step of the interactor; an API error ends the flow with the exception. */
    private fun run(step: Completable) {
        disposables.add(step.observeOn(schedulersProvider.ui).subscribe({}, { e -> fail(e.message ?: e.toString()) }))
    }

    private fun fail(message: String) = workflowResultHandler.onException(message)

    public override fun onCleared() {
        disposables.dispose()
        component.close()
    }

    /** The task's title and subtitle (string names; none before the first task) and its button. */
    data class TaskViewState(val texts: List<String>?, val enabled: Boolean)
}
