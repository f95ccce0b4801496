package com.ixsafen.android.sdk.capture.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.workflow.ContextFactory
import app.workflow.DocumentSelectionScreen
import app.workflow.EmptyScreen
import app.workflow.Identifiable
import app.workflow.InstanceOfFinishedStatePredicate
import app.workflow.InstanceProvider
import app.workflow.IxsafenNavigationFactory
import app.workflow.NavigationManagerHolderFactory
import app.workflow.NavigatorFactory
import app.workflow.PermissionsScreen
import app.workflow.ProofOfAddress
import app.workflow.ScopedProvider
import app.workflow.UnsupportedTask
import app.workflow.UploadDocument
import app.workflow.UploadFacePhoto
import app.workflow.UploadFaceVideo
import app.workflow.WorkflowState
import app.workflow.WorkflowConfigFactory
import app.workflow.WorkflowInteractor
import app.workflow.WorkflowInteractorFactory
import app.workflow.WorkflowRunApiFactory
import app.workflow.backToRoot
import app.workflow.interactiveTasks
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.IxsafenBaseContextWrappingDelegate
import com.ixsafen.android.sdk.capture.ExitCode
import com.ixsafen.android.sdk.capture.IxsafenConfig
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.common.SdkController
import com.ixsafen.android.sdk.capture.common.permissions.PermissionsManagementFragment
import com.ixsafen.android.sdk.capture.DocumentFormat
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.ScreenConfig
import com.ixsafen.api.client.data.DocSide
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.facedetector.FaceDetectorAvcImpl
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.facedetector.FaceDetectorResult
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.internal.navigation.navigator.FragmentNavigationManager
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.capture.network.IxsafenApiService
import com.ixsafen.android.sdk.capture.ui.camera.document.liveness.DocumentLivenessResponse
import com.ixsafen.android.sdk.capture.ui.camera.document.liveness.DocumentLivenessService
import com.ixsafen.android.sdk.capture.ui.camera.document.liveness.FileUploadListener
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessConfirmationFragment
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessConfirmationFragment.LivenessConfirmationResult
import com.ixsafen.android.sdk.capture.upload.ErrorType
import com.ixsafen.android.sdk.capture.ui.options.WelcomeScreenOptions
import com.ixsafen.android.sdk.capture.ui.restricteddocument.host.RestrictedDocumentHostFragment
import com.ixsafen.android.sdk.capture.ui.restricteddocument.host.RestrictedDocumentHostFragment.RestrictedDocumentSelectionResult
import com.ixsafen.android.sdk.workflow.a.a.a_2
import com.ixsafen.api.client.IxsafenFetcher
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.ixsafen.android.sdk.workflow.IxsafenWorkflow
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.UUID

/**
 * Runs a workflow run: a welcome screen ([WelcomeFragment]), then each interactive task the workflow's
 * [WorkflowInteractor] reads from the workflow-run API (WorkflowRunApi: GET
 * v4/workflow_runs/{id}), captured with the device's camera (a document once it is chosen on the
 * document selection, [DocumentSelectionScreen], and the camera permitted, [PermissionsScreen]), uploaded (POST v4/media; a document's
 * front and back through [DocumentLivenessService], which also creates the document) and
 * completed through the interactor (POST v4/workflow_runs/{id}/complete), until the run is finished. Ends with
 * RESULT_OK when the run is finished, RESULT_CANCELED plus an [ExitCode] when the user leaves,
 * and [RESULT_EXCEPTION] plus a [IxsafenWorkflow.WorkflowException] when the API fails or a task
 * is one this SDK cannot do.
 */
class IxsafenActivity : AppCompatActivity(), PageFragment.Host, RestrictedDocumentHostFragment.Host,
    LivenessConfirmationFragment.Host, PermissionsManagementFragment.Host {
    private val http = OkHttpClient()
    private val main = Handler(Looper.getMainLooper())
    private lateinit var config: IxsafenConfig
    private lateinit var title: TextView
    private lateinit var subtitle: TextView
    private lateinit var next: Button
    private var contextDelegate: AppCompatDelegate? = null
    private val schedulers = SchedulersProvider()
    private lateinit var interactor: WorkflowInteractor
    private val disposables = CompositeDisposable()
    private lateinit var navigator: Navigator

    /** Checks a selfie for a face before its upload; [selfie] is the photo being checked. */
    private val faceDetector by lazy { FaceDetectorAvcImpl(schedulers) }
    private var selfie: Pair<ByteArray, String>? = null

    /** The face video on the confirmation screen, uploaded once confirmed. */
    private var recordedVideo: Pair<ByteArray, String>? = null

    /** The task on screen, or null while the welcome screen shows. */
    private var task: Identifiable? = null

    /** The document task's capture session: its files are named with it; the sides taken so far. */
    private var documentSession = ""
    private var documentSides = 0
    /** The document chosen on the document selection for the task on screen, or null. */
    private var chosenDocument: RestrictedDocumentSelectionResult.Completed? = null
    private val documentLiveness by lazy {
        DocumentLivenessService(IxsafenApiService(IxsafenFetcher(config.baseUrl, config.sdkToken)), schedulers).apply {
            fileUploadListener = object : FileUploadListener {
                override fun onFilesUploaded(response: DocumentLivenessResponse) =
                    complete(listOfNotNull(response.frontSide, response.backSide, response.video))

                override fun onFileUploadFailed(errorType: ErrorType) = fail(uploadError(errorType))

                override fun onFilesNotFound() = fail(text("ixsafen_error_document_files_not_found"))
            }
        }
    }

    override fun getDelegate(): AppCompatDelegate {
        return contextDelegate ?: IxsafenBaseContextWrappingDelegate(super.getDelegate()).also { contextDelegate = it }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        config = SdkController.getInstance().config!!
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        title = TextView(this).apply { id = android.R.id.title }
        subtitle = TextView(this).apply { id = android.R.id.summary }
        next = Button(this).apply { id = android.R.id.button1 }
        for (view in listOf(title, subtitle, next)) {
            root.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // Hidden while the welcome screen shows in the fragment container.
            view.visibility = View.GONE
        }
        root.addView(FrameLayout(this).apply { id = R.id.fragment_container },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        setContentView(root)
        // The screens around the tasks (loading, empty, document selection, check) show in the
        // container, through the navigation as the SDK's DI wires it: one IxsafenNavigation gives
        // navigator and holder.
        val navigation = ScopedProvider.provider(IxsafenNavigationFactory.create(InstanceProvider.of(schedulers)))
        navigator = NavigatorFactory.create(navigation).get()
        NavigationManagerHolderFactory.provideNavigationManagerHolder(navigation.get())
            .attach(FragmentNavigationManager(this, supportFragmentManager, R.id.fragment_container))
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, WelcomeFragment.createInstance(this, welcomeOptions()))
                .commit()
        }
        // The store the document selection reads the task's documents from.
        val documents = SdkController.getInstance().getSdkComponent().documentsStore
        interactor = WorkflowInteractorFactory.newInstance(
            WorkflowRunApiFactory.provideWorkflowRunApi(IxsafenFetcher(config.baseUrl, config.sdkToken)),
            WorkflowConfigFactory.provideWorkflowConfig(config), documents, schedulers,
            ContextFactory.create(applicationContext))
        val taskStates = interactor.workflowState.map(WorkflowState::currentTaskState)
        disposables.add(taskStates.filter(InstanceOfFinishedStatePredicate<Any>()).observeOn(schedulers.ui).subscribe {
            setResult(Activity.RESULT_OK)
            finish()
        })
        disposables.add(interactor.workflowState.interactiveTasks().observeOn(schedulers.ui).subscribe(::onTask))
        disposables.add(faceDetector.resultObservable.observeOn(schedulers.ui).subscribe(::onSelfieChecked))
    }

    override fun onDestroy() {
        disposables.dispose()
        documentLiveness.stop()
        faceDetector.close()
        super.onDestroy()
    }

    private fun text(name: String): String = getString(resources.getIdentifier(name, "string", packageName))

    /**
     * The welcome lists the capture of each task type of the workflow-run API that is a capture, in
     * the API's order: a run asks for some of them.
     */
    private fun welcomeOptions() = WelcomeScreenOptions(a_2.values().mapNotNull {
        when (it) {
            a_2.UPLOAD_DOCUMENT -> CaptureType.DOCUMENT
            a_2.UPLOAD_FACE_PHOTO -> CaptureType.FACE
            a_2.UPLOAD_FACE_VIDEO -> CaptureType.VIDEO
            a_2.PROOF_OF_ADDRESS -> null
        }
    })

    /** The welcome's next button: loads the run. */
    override fun onNextClicked() = loadRun()

    private fun show(titleName: String, subtitleName: String, buttonName: String) {
        for (view in listOf(title, subtitle, next)) {
            view.visibility = View.VISIBLE
        }
        title.text = text(titleName)
        subtitle.text = text(subtitleName)
        next.text = text(buttonName)
        next.isEnabled = true
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED, Intent().putExtra(EXTRA_EXIT_CODE, ExitCode.USER_LEFT_ACTIVITY))
        finish()
    }

    // ---- the run -------------------------------------------------------------------------------

    private fun loadRun() {
        next.isEnabled = false
        navigator.backToRoot()
        run(interactor.loadWorkflowRun())
    }

    private fun onTask(current: Identifiable) {
        if (current is UnsupportedTask) {
            fail("Unsupported task: ${current.taskName}")
            return
        }
        task = current
        documentSession = UUID.randomUUID().toString()
        documentSides = 0
        chosenDocument = null
        navigator.navigateTo(EmptyScreen)
        val texts = TASK_TEXTS.getValue(current.javaClass)
        show(texts[0], texts[1], "ixsafen_capture_button")
        next.setOnClickListener {
            val documents = (current as? UploadDocument)?.supportedDocs?.entries?.firstOrNull()
            if (documents == null || chosenDocument != null) {
                startCamera()
            } else {
                // A document is chosen first, among the types the task takes for its first country.
                navigator.navigateTo(DocumentSelectionScreen(documents.key, documents.value))
            }
        }
    }

    private fun startCamera() {
        val action = if (task is UploadFaceVideo) MediaStore.ACTION_VIDEO_CAPTURE else MediaStore.ACTION_IMAGE_CAPTURE
        startActivityForResult(Intent(action), REQUEST_CAPTURE)
    }

    /**
     * A screen's result under its request key: the document selection's, the permissions screen's,
     * the video confirmation's.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (requestKey == REQUEST_KEY_DOCUMENT_SELECTION) {
            onDocumentSelected(RestrictedDocumentHostFragment.getResult(result))
        } else if (requestKey == REQUEST_KEY_PERMISSIONS) {
            onCameraPermitted(PermissionsManagementFragment.getResult(result))
        } else if (requestKey == LivenessConfirmationScreen.REQUEST_KEY_LIVENESS_CONFIRMATION) {
            onVideoConfirmed(LivenessConfirmationFragment.getResult(result))
        }
    }

    /**
     * The video confirmation's answer: a confirmed video is uploaded; to record it again, the
     * task is shown again and its button starts the camera.
     */
    private fun onVideoConfirmed(result: LivenessConfirmationResult) {
        val media = recordedVideo ?: return
        recordedVideo = null
        if (result == LivenessConfirmationResult.RECORD_AGAIN) {
            navigator.backTo(EmptyScreen)
            next.isEnabled = true
            return
        }
        navigator.backToRoot()
        upload(media)
    }

    /**
     * The document selection's answer: the chosen document's front is the capture the permissions
     * screen asks the camera for; any other answer shows a generic error, whose OK goes back to
     * the task.
     */
    private fun onDocumentSelected(result: RestrictedDocumentSelectionResult) {
        if (result is RestrictedDocumentSelectionResult.Completed) {
            navigator.navigateTo(PermissionsScreen(CaptureStepDataBundle(CaptureType.DOCUMENT, result.documentType,
                result.countryCode, DocumentFormat.CARD, DocSide.FRONT)))
            return
        }
        AlertDialog.Builder(this)
            .setTitle(R.string.ixsafen_generic_error_title)
            .setMessage(R.string.ixsafen_generic_error_detail)
            .setPositiveButton(R.string.ixsafen_ok) { _, _ -> navigator.backTo(EmptyScreen) }
            .show()
    }

    /**
     * The camera is permitted for the capture of [capture]: its document is kept as the one chosen,
     * for the captures and the upload, and the camera starts.
     */
    private fun onCameraPermitted(capture: CaptureStepDataBundle) {
        chosenDocument = RestrictedDocumentSelectionResult.Completed(capture.documentType, capture.countryCode)
        navigator.backTo(EmptyScreen)
        startCamera()
    }

    /** Runs a step of the interactor; an API error ends the flow with the exception. */
    private fun run(step: Completable) {
        disposables.add(step.observeOn(schedulers.ui).subscribe({}, { e -> fail(e.message ?: e.toString()) }))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled capture leaves the task on screen to be tried again.
        if (requestCode != REQUEST_CAPTURE || resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        val media = captured(data) ?: return
        if (task is UploadDocument) {
            captureDocumentSide(media.first)
            return
        }
        next.isEnabled = false
        if (task is UploadFacePhoto) {
            selfie = media
            faceDetector.process(data.extras?.get("data") as Bitmap)
            return
        }
        if ((task as? UploadFaceVideo)?.showVideoConfirmation == true) {
            // The video is confirmed (or recorded again) before its upload.
            recordedVideo = media
            navigator.navigateTo(LivenessConfirmationScreen)
            return
        }
        navigator.backToRoot()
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
            subtitle.text = text("ixsafen_error_no_face")
            next.isEnabled = true
            return
        }
        navigator.backToRoot()
        upload(media)
    }

    /**
     * Keeps a document side as the session's file (IXSAFEN_DL_IMG_1_ front, IXSAFEN_DL_IMG_2_ back):
     * after the front the back is asked for, after the back both are uploaded.
     */
    private fun captureDocumentSide(jpeg: ByteArray) {
        documentSides++
        File(capturedFilesDir(), "IXSAFEN_DL_IMG_${documentSides}_$documentSession.jpg").writeBytes(jpeg)
        showCaptureCheck()
        if (documentSides == 1) {
            subtitle.text = text("ixsafen_task_document_back_subtitle")
            return
        }
        next.isEnabled = false
        navigator.backToRoot()
        documentLiveness.uploadDocLivenessFiles(capturedFilesDir(), documentSession, chosenDocument?.documentType)
    }

    /**
     * The check screen of the side just taken (side 1 or 2 of 2), with the overlay of the document
     * chosen on the document selection; none when the task names no document.
     */
    private fun showCaptureCheck() {
        val chosen = chosenDocument ?: return
        val side = if (documentSides == 1) DocSide.FRONT else DocSide.BACK
        val document = CaptureStepDataBundle(CaptureType.DOCUMENT, chosen.documentType, chosen.countryCode, DocumentFormat.CARD, side)
        navigator.navigateTo(CaptureCheckScreen(side.apiValue, ScreenConfig.Check(document, ScreenConfig.FlowProgress(documentSides, 2))))
    }

    private fun capturedFilesDir(): File = File(filesDir, "ixsafen_captured_files").apply { mkdirs() }

    private fun uploadError(errorType: ErrorType): String = when (errorType) {
        is ErrorType.TokenExpired -> text("ixsafen_error_token_expired")
        is ErrorType.InvalidCertificate -> errorType.message
        is ErrorType.Network -> text("ixsafen_generic_error_network_detail")
        is ErrorType.Generic -> text("ixsafen_generic_error_detail")
    }

    /** The camera's answer: a video's content, or the photo (the thumbnail in "data") as JPEG. */
    private fun captured(data: Intent): Pair<ByteArray, String>? {
        if (task is UploadFaceVideo) {
            val uri = data.data ?: return null
            val bytes = contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return null
            return bytes to "video/mp4"
        }
        val bitmap = data.extras?.get("data") as? Bitmap ?: return null
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
        return out.toByteArray() to "image/jpeg"
    }

    private fun upload(media: Pair<ByteArray, String>) {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("type", TASK_TEXTS.getValue(task!!.javaClass)[2])
            .addFormDataPart("file", if (media.second == "video/mp4") "capture.mp4" else "capture.jpg",
                RequestBody.create(MediaType.parse(media.second), media.first))
            .build()
        send(Request.Builder().url(config.baseUrl + "v4/media").post(body)) { answer ->
            complete(listOf(answer.getString("media_id")))
        }
    }

    private fun complete(mediaIds: List<String>) {
        run(interactor.completeTask(task!!, mediaIds))
    }

    /**
     * Sends with the SDK token and hands the answer's "data" to [onData] on the main thread; a
     * failed call, an HTTP error or an error answer ends the flow with the exception.
     */
    private fun send(request: Request.Builder, onData: (JSONObject) -> Unit) {
        request.header("Authorization", "Token token=" + config.sdkToken)
        http.newCall(request.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { fail(e.message ?: e.toString()) }
            }

            override fun onResponse(call: Call, response: Response) {
                val text = response.body()?.string().orEmpty()
                main.post {
                    val json = try {
                        JSONObject(text)
                    } catch (e: Exception) {
                        fail("HTTP ${response.code()}")
                        return@post
                    }
                    val error = json.optJSONObject("error")
                    when {
                        error != null -> fail(error.optString("message"))
                        !response.isSuccessful -> fail("HTTP ${response.code()}")
                        else -> onData(json.optJSONObject("data") ?: JSONObject())
                    }
                }
            }
        })
    }

    private fun fail(message: String) {
        if (isFinishing) {
            return
        }
        setResult(RESULT_EXCEPTION, Intent().putExtra(EXCEPTION_RESULT, IxsafenWorkflow.WorkflowException(message)))
        finish()
    }

    companion object {
        /** The result code that carries a [IxsafenWorkflow.WorkflowException]. */
        const val RESULT_EXCEPTION = -2
        const val EXCEPTION_RESULT = "ixsafen_exception_result"
        private const val EXTRA_EXIT_CODE = "ixsafen_exit_code"
        private const val REQUEST_CAPTURE = 1
        private const val REQUEST_KEY_DOCUMENT_SELECTION = "request_key_document_selection"
        private const val REQUEST_KEY_PERMISSIONS = "request_key_permissions_screen"

        /** Title and subtitle strings of each task this SDK can do, and its media type for the upload. */
        private val TASK_TEXTS = mapOf(
            UploadDocument::class.java to listOf("ixsafen_task_document_title", "ixsafen_task_document_subtitle", "upload_document"),
            UploadFacePhoto::class.java to listOf("ixsafen_task_face_photo_title", "ixsafen_task_face_photo_subtitle", "upload_face_photo"),
            UploadFaceVideo::class.java to listOf("ixsafen_task_face_video_title", "ixsafen_task_face_video_subtitle", "upload_face_video"),
            ProofOfAddress::class.java to listOf("ixsafen_task_poa_title", "ixsafen_task_poa_subtitle", "proof_of_address"),
        )

        /** The flow for [config], which SdkController.init has been given. */
        @JvmStatic
        fun create(context: Context, @Suppress("UNUSED_PARAMETER") config: IxsafenConfig): Intent =
            Intent(context, IxsafenActivity::class.java)

        /** The exit code of a flow the user left, or null. */
        @JvmStatic
        fun getErrorCodeFrom(data: Intent?): ExitCode? = data?.getSerializableExtra(EXTRA_EXIT_CODE) as? ExitCode
    }
}
